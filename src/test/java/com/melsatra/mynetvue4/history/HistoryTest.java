/*
 * Seeds the StandIns web server with a motion alarm three hours old, whose picture is stored in
 * the object store, and a doorbell event one hour old. It then opens HistoryActivity for that
 * device through the activity's own start method. The view tree must list both events by GMT hour
 * and minute, ring first, and the picture must be saved byte for byte under
 * NVAppConfig.IMAGE_PATH. A last check rebinds one list row twice and waits to see that the later
 * binding, which has no picture, keeps its placeholder.
 */
package com.melsatra.mynetvue4.history;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;

import com.melsatra.client.application.NVAppConfig;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.Screens;
import com.melsatra.mynetvue4.Session;
import com.melsatra.mynetvue4.StandIns;
import com.melsatra.mynetvue4.base.TestNVApplication;
import com.melsatra.mynetvue4.ui.history.HistoryActivity;
import com.melsatra.mynetvue4.ui.history.HistoryListAdapter;
import com.melsatra.stubs.server.WebApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

/** A logged-in owner opens a device's history: the server's motion and ring events are listed and a picture is fetched from S3. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestNVApplication.class)
public class HistoryTest {
    @Test
    public void historyListsTheDeviceEventsWithTheirPicture() throws Exception {
        StandIns s = StandIns.get();
        long deviceId = Session.ownerOf("hist-owner", "AA0109HIS0000001");
        Session.logIn("hist-owner");
        // Both times derive from the same now, so their order is fixed: motionTime is 10,800,000
        // ms back and ringTime 3,600,000 ms back, which puts the ring two hours after the motion.
        long now = System.currentTimeMillis();
        long motionTime = now - 3 * 3600_000L;
        long ringTime = now - 3600_000L;
        String picKey = "hist-owner/AA0109HIS0000001/" + motionTime + ".jpg";
        byte[] picture = Session.png(0xff8800);
        s.s3.putObject(WebApiServer.MOTION_BUCKET, picKey, picture);
        // The alarm names its picture as bucket, colon, key, using the key the picture was stored
        // under just above, so the alarm and the stored object are linked.
        s.web.addAlarm(deviceId, "alarm-1", motionTime, 0, WebApiServer.MOTION_BUCKET + ":" + picKey);
        s.web.addDoorbellEvent(deviceId, ringTime, 12, WebApiServer.DOORBELL_BUCKET,
                "hist-owner/AA0109HIS0000001/" + ringTime + "_DV.NVT3", null, true, null);

        // as the player's history button starts it: by device node id and endpoint from the device list
        HistoryActivity.start(RuntimeEnvironment.getApplication(), deviceId, 0, s.webUrl());
        Intent intent = Session.nextStarted(HistoryActivity.class);
        try (AutoCloseable clock = Session.clockRunning()) {
            Activity screen = Robolectric.buildActivity(HistoryActivity.class, intent).setup().get();

            SimpleDateFormat hhmm = new SimpleDateFormat("HH:mm");
            hhmm.setTimeZone(TimeZone.getTimeZone("GMT"));
            // Screens.tree writes texts inside double quotes, as the device name in
            // HomeDevicesTest shows, so the closing quote anchors the time to the end of a text;
            // with ringTime at 14:05 GMT the search string is 14:05 followed by a quote.
            String ring = hhmm.format(ringTime) + "\"";
            String motion = hhmm.format(motionTime) + "\"";
            Session.until("both events listed", () -> Screens.tree(screen).contains(ring) && Screens.tree(screen).contains(motion));
            // The tree is taken once after the wait, so both indexes below come from the same
            // snapshot.
            String tree = Screens.tree(screen);
            // newest first
            assertTrue(tree, tree.indexOf(ring) < tree.indexOf(motion));

            File thumbnail = new File(NVAppConfig.IMAGE_PATH + picKey);
            // The file may still be growing while it is written, so the wait is on its full
            // length, and the byte comparison below then checks the content.
            Session.until("thumbnail saved", () -> thumbnail.length() == picture.length);
            assertArrayEquals(picture, Files.readAllBytes(thumbnail.toPath()));

            // a fast scroll: the ring row's holder is bound to the motion event and at once reused for the ring
            // event, which has no picture; the motion picture, coming after that, must not show in it
            RecyclerView list = Session.find(screen.getWindow().getDecorView(), RecyclerView.class);
            // Position 0 is the ring event because the list is newest first, as asserted above;
            // binding position 1 and then 0 starts the motion picture's load before the holder
            // turns to the ring.
            HistoryListAdapter.BindingHolder row = (HistoryListAdapter.BindingHolder) list.findViewHolderForAdapterPosition(0);
            ((HistoryListAdapter) list.getAdapter()).onBindViewHolder(row, 1);
            ((HistoryListAdapter) list.getAdapter()).onBindViewHolder(row, 0);
            Bitmap placeholder = ((BitmapDrawable) screen.getDrawable(R.drawable.history_default)).getBitmap();
            // await has 3000 ms to see the image become anything but the placeholder, compared
            // pixel by pixel with sameAs; assertFalse requires it to stay the placeholder for the
            // whole time.
            assertFalse("the motion picture shown in the ring row", Session.await(() ->
                    !((BitmapDrawable) row.getBinding().eventImage.getDrawable()).getBitmap().sameAs(placeholder), 3000));
        }
    }
}
