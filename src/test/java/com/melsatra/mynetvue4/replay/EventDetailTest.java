package com.melsatra.mynetvue4.replay;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.melsatra.client.api.DeviceManager;
import com.melsatra.client.api.ManagerService;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.Session;
import com.melsatra.mynetvue4.StandIns;
import com.melsatra.mynetvue4.base.TestNVApplication;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.ui.history.HistoryImageShowActivity;
import com.melsatra.mynetvue4.ui.history.event.EventListActivity;
import com.melsatra.mynetvue4.ui.history.event.detail.EventDetailActivity;
import com.melsatra.mynetvue4.ui.history.event.detail.EventDetailActivityOEMImpl;
import com.melsatra.stubs.server.WebApiServer;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

/**
 * A motion event tapped in the history list opens its detail with its picture from S3, which a tap shows full screen;
 * a long press deletes the event on the server and the list drops it. An alarm's event list opens the detail pager at the tapped picture.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestNVApplication.class)
public class EventDetailTest {
    @Test
    public void motionEventOpensItsPictureAndIsDeleted() throws Exception {
        StandIns s = StandIns.get();
        long deviceId = Viewer.login("detail-owner", "AA0109DET0000001", "{}");
        long motionTime = System.currentTimeMillis() - 2 * 3600_000L;
        String picKey = "detail-owner/AA0109DET0000001/" + motionTime + ".jpg";
        // The bytes are kept so they can later be compared with the file the app wrote.
        byte[] png = png();
        s.s3.putObject(WebApiServer.MOTION_BUCKET, picKey, png);
        // The alarm names its picture as bucket:key, the same form the second test uses for its
        // two pictures.
        s.web.addAlarm(deviceId, "alarm-det-1", motionTime, 0, WebApiServer.MOTION_BUCKET + ":" + picKey);

        // The history screen is kept because the long press at the end acts on it after the detail
        // and full-screen screens have opened.
        Activity history = Viewer.tapInHistory(deviceId, motionTime);

        // the detail shows the event's picture from S3; a tap opens it full screen from the file the app wrote
        Activity detail = Viewer.startedWithClock(EventDetailActivityOEMImpl.class);
        ImageView picture = detail.findViewById(R.id.image);
        // isPicture is used rather than a size check because the detail's ImageView may hold a
        // scaled bitmap.
        Session.until("the picture in the detail", () -> isPicture(bitmap(picture)));
        picture.performClick();
        HistoryImageShowActivity full = Viewer.startedWithClock(HistoryImageShowActivity.class);
        Bitmap shown = bitmap(full.findViewById(R.id.image));
        assertTrue(isPicture(shown));
        // The full-screen view shows the bitmap at the PNG's own 8x6 size.
        assertEquals(8, shown.getWidth());
        assertEquals(6, shown.getHeight());
        // The path passed in the intent ends with the S3 key, and the file holds exactly the
        // uploaded bytes, so the object was stored byte for byte.
        String file = new ExtrasParser(full.getIntent()).showImage();
        assertTrue(file, file.endsWith(picKey));
        assertArrayEquals(png, Files.readAllBytes(new File(file).toPath()));

        String time = Viewer.hhmm(motionTime);
        // The count is taken before the long press, so only a DELETE sent afterwards can make
        // deletes() exceed it.
        int deletes = deletes();
        Viewer.row(Viewer.text(history.getWindow().getDecorView(), time)).eventTv.performLongClick();
        Session.until("the delete question", () -> Viewer.confirm(history));
        // Both conditions are required: the server got the delete, and the row with this time is
        // no longer shown.
        Session.until("the event gone", () -> deletes() > deletes
                && Viewer.text(history.getWindow().getDecorView(), time) == null);
        assertNull(Viewer.text(history.getWindow().getDecorView(), time));
    }

    @Test
    public void eventListOfAnAlarmOpensTheTappedPicture() throws Exception {
        StandIns s = StandIns.get();
        long deviceId = Viewer.login("list-owner", "AA0109LST0000001", "{}");
        long time = System.currentTimeMillis() - 3600_000L;
        String key1 = "list-owner/AA0109LST0000001/" + time + ".jpg";
        String key2 = "list-owner/AA0109LST0000001/" + (time + 1000) + ".jpg";
        s.s3.putObject(WebApiServer.MOTION_BUCKET, key1, png());
        s.s3.putObject(WebApiServer.MOTION_BUCKET, key2, png());
        s.web.addAlarm(deviceId, "alarm-list-1", time, 0, WebApiServer.MOTION_BUCKET + ":" + key1, WebApiServer.MOTION_BUCKET + ":" + key2);
        DeviceManager devices = ManagerService.getManager(ManagerService.MANAGER_TYPE_DEVICE, RuntimeEnvironment.getApplication());
        // The device node from the live info is serialized to JSON because EventListActivity.start
        // takes the node in that form.
        NVLocalDeviceNode node = devices.getDeviceLiveInfo(s.webUrl(), deviceId).deviceNode;

        // as the history list opens a motion event when its pictures are not shown one by one
        Activity history = Robolectric.buildActivity(Activity.class).setup().get();
        EventListActivity.start(history, JSON.toJSONString(node), "alarm-list-1");
        Activity list = Session.startedWithInstantPull(EventListActivity.class);
        RecyclerView grid = list.findViewById(R.id.gridRecyclerView);
        // Each alarm key gives one grid cell, so two children means both pictures are listed.
        Session.until("both pictures listed", () -> grid.getChildCount() == 2);
        grid.getChildAt(1).performClick();

        Activity detail = Session.started(EventDetailActivity.class).get();
        // The key "postion" is spelled as the activity reads it. The value 1 is the second cell,
        // the one that was tapped.
        assertEquals(1, detail.getIntent().getIntExtra("postion", -1));
        ViewPager pager = detail.findViewById(R.id.image_pager);
        assertEquals(2, pager.getAdapter().getCount());
        // The pager opens on the tapped picture, not on the first one.
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void eventListWithoutADeviceSavesItsStateInTheBackground() throws Exception {
        Viewer.login("list-nonode", "AA0109LST0000002", "{}");
        // opened without a device it only shows the missing-data dialog; going to the background saves its state
        Robolectric.buildActivity(EventListActivity.class).setup().pause().saveInstanceState(new Bundle()).stop();
    }

    /** The bitmap a view shows, or null. */
    private static Bitmap bitmap(ImageView view) {
        Drawable d = view.getDrawable();
        return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap() : null;
    }

    /** Whether the bitmap is png() at any scale: black with an orange pixel at (2, 3) of 8x6. */
    private static boolean isPicture(Bitmap b) {
        // This traces the sample point. At 8x6 it is 8*5/16=2 and 6*7/12=3, which is the orange
        // pixel. At 16x12 it is (5,7), which falls inside the 2x2 block that pixel scales to.
        // TYPE_INT_RGB reads back as opaque, so 0xff8800 becomes 0xffff8800.
        return b != null && b.getPixel(0, 0) == Color.BLACK
                && b.getPixel(b.getWidth() * 5 / 16, b.getHeight() * 7 / 12) == 0xffff8800;
    }

    private static int deletes() {
        int n = 0;
        for (String r : StandIns.get().web.requests()) {
            // Only deletes under this serial's event path are counted, because the delete request
            // is made by serial, not by device id.
            n += r.startsWith("DELETE /v1/device/AA0109DET0000001/event") ? 1 : 0;
        }
        return n;
    }

    private static byte[] png() throws Exception {
        BufferedImage image = new BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB);
        // Every other pixel keeps its initial zero, so the image is black apart from the orange
        // pixel at (2,3).
        image.setRGB(2, 3, 0xff8800);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
