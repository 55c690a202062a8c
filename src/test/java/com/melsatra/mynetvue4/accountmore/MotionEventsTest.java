/*
 * Checks the menu's motion-event list and the day picker under Robolectric, with alarms seeded
 * into the WebApiServer from StandIns.get() before login. The first test opens the menu's motion
 * entry, reads the adapter's private mDataList through Session.field and checks two events in
 * newest-first order. It then starts the day picker for the home screen's only device and follows
 * yesterday's row into HistoryActivity. The second test seeds one event with a picture in the S3
 * bucket and one without, rebinds a single row to both in quick order, and checks that the late
 * picture never replaces the placeholder; alarmIds reduces the adapter's list to event ids.
 */
package com.melsatra.mynetvue4.accountmore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.melsatra.mynetvue4.DaySelectBinding;
import com.melsatra.mynetvue4.HomeBinding;
import com.melsatra.mynetvue4.MenuBinding;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.Session;
import com.melsatra.mynetvue4.StandIns;
import com.melsatra.mynetvue4.base.TestNVApplication;
import com.melsatra.mynetvue4.ui.history.HistoryActivity;
import com.melsatra.mynetvue4.ui.home.HomeActivity;
import com.melsatra.mynetvue4.ui.menu.MenuActivity;
import com.melsatra.mynetvue4.ui.menu.motion.MotionDaySelectActivity;
import com.melsatra.mynetvue4.ui.menu.motion.RenvizaMotionAdapter;
import com.melsatra.mynetvue4.ui.menu.motion.RenvizaMotionActivity;
import com.melsatra.mynetvue4.ui.menu.motion.item.RenvizaMotionGeneralItem;
import com.melsatra.mynetvue4.ui.menu.motion.item.RenvizaMotionListItem;
import com.melsatra.stubs.server.WebApiServer;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** The menu's list of motion events of all devices, and the day picker the player's history button opens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestNVApplication.class)
public class MotionEventsTest {

    @Test
    public void menuListsTheDevicesAlarmsNewestFirstAndTheDayPickerOpensThatDaysHistory() throws Exception {
        WebApiServer web = StandIns.get().web;
        String serial = "AA0109MOT0000001";
        // Session.ownerOf gives the id of a device with this serial owned by the account; the
        // alarms below are attached to that id.
        long deviceId = Session.ownerOf("tacct2_motion", serial);
        long now = System.currentTimeMillis();
        // The two alarms are two hours and ten minutes old, at now − 7,200,000 ms and now −
        // 600,000 ms, so mot-new is the newer one and must come first; the last argument points
        // into the motion bucket as "bucket:key".
        web.addAlarm(deviceId, "mot-old", now - 2 * 3600_000L, 0, WebApiServer.MOTION_BUCKET + ":k/old.jpg");
        web.addAlarm(deviceId, "mot-new", now - 600_000L, 0, WebApiServer.MOTION_BUCKET + ":k/new.jpg");
        HomeActivity home = Session.logInAtHome("tacct2_motion", Session.PASSWORD);
        HomeBinding homeBinding = Session.binding(home);
        // The menu is opened only once home shows its single device.
        Session.until("device on home", () -> Session.homeDevices(homeBinding).getCount() == 1);

        home.onMoreClick(null);
        Activity menu = Session.follow(home, "menu");
        assertEquals(MenuActivity.class, menu.getClass());
        ((MenuBinding) Session.binding(menu)).supportMotion.performClick();
        RenvizaMotionActivity motion = Session.startedWithInstantPull(RenvizaMotionActivity.class);
        // mDataList may also hold items other than RenvizaMotionGeneralItem, so positions in it
        // are not event ranks; alarmIds keeps only the general items.
        List<RenvizaMotionListItem> items = Session.field(Session.field(motion, "mAdapter"), "mDataList");
        // The list fills asynchronously, and polling until two ids are present avoids reading it
        // half-filled.
        Session.until("events listed", () -> alarmIds(items).size() == 2);
        List<String> ids = alarmIds(items);
        assertEquals("mot-new", ids.get(0));
        assertEquals("mot-old", ids.get(1));
        for (RenvizaMotionListItem item : items) {
            if (item instanceof RenvizaMotionGeneralItem) {
                // Each event carries the serial of the device it came from, since the list spans
                // all devices.
                assertEquals(serial, ((RenvizaMotionGeneralItem) item).mMotionEvent.mSerialNumber);
            }
        }

        // the player's history button, with the shipped day-picker flag on
        NVLocalDeviceNode node = Session.homeDevices(homeBinding).getData().get(0);
        MotionDaySelectActivity.start(home, node, 0);
        Activity days = Session.started(MotionDaySelectActivity.class).get();
        RecyclerView rows = ((DaySelectBinding) Session.binding(days)).recyclerView;
        // One row per day; row 1 must show yesterday's date.
        Session.until("seven days", () -> rows.getChildCount() == 7);
        TextView yesterday = Session.find(rows.getChildAt(1), TextView.class);
        // Yesterday is now − 86,400,000 ms, formatted as yyyy/MM/dd in the default zone, the same
        // way as the row's text.
        assertEquals(new SimpleDateFormat("yyyy/MM/dd").format(new Date(now - 24 * 3600_000L)), yesterday.getText().toString());
        yesterday.performClick();
        // Session.nextStarted returns the intent for HistoryActivity that the tap started.
        Intent history = Session.nextStarted(HistoryActivity.class);
        assertEquals(deviceId, history.getLongExtra("deviceId", 0));
        long end = history.getLongExtra("historyEndTime", 0);
        // The history range covers exactly one day, end − start = 24 × 3,600,000 = 86,400,000 ms,
        // and the end time's date must be the tapped row's date.
        assertEquals(24 * 3600_000L, end - history.getLongExtra("historyStartTime", 0));
        assertEquals(yesterday.getText().toString(), new SimpleDateFormat("yyyy/MM/dd").format(new Date(end)));
    }

    @Test
    public void aRowReusedBeforeAnotherEventsPictureCameKeepsItsPlaceholder() throws Exception {
        StandIns s = StandIns.get();
        long deviceId = Session.ownerOf("tacct2_motion_pic", "AA0109MOT0000002");
        long now = System.currentTimeMillis();
        // Session.png(0xff8800) gives the picture bytes stored under the key that mot-pic refers
        // to.
        s.s3.putObject(WebApiServer.MOTION_BUCKET, "k/pic.jpg", Session.png(0xff8800));
        s.web.addAlarm(deviceId, "mot-pic", now - 2 * 3600_000L, 0, WebApiServer.MOTION_BUCKET + ":k/pic.jpg");
        // The four-argument addAlarm leaves mot-nopic without a picture key, and at ten minutes
        // old it is the newer event.
        s.web.addAlarm(deviceId, "mot-nopic", now - 600_000L, 0);
        HomeActivity home = Session.logInAtHome("tacct2_motion_pic", Session.PASSWORD);
        HomeBinding homeBinding = Session.binding(home);
        Session.until("device on home", () -> Session.homeDevices(homeBinding).getCount() == 1);
        home.onMoreClick(null);
        ((MenuBinding) Session.binding(Session.follow(home, "menu"))).supportMotion.performClick();
        RenvizaMotionActivity motion = Session.startedWithInstantPull(RenvizaMotionActivity.class);
        RenvizaMotionAdapter adapter = Session.field(motion, "mAdapter");
        List<RenvizaMotionListItem> items = Session.field(adapter, "mDataList");
        Session.until("events listed", () -> alarmIds(items).size() == 2);

        // a fast scroll: the row without a picture is bound to the event with one and at once reused again;
        // that picture, coming after that, must not show in it
        int withPicture = items.indexOf(items.stream().filter(i -> i instanceof RenvizaMotionGeneralItem
                && "mot-pic".equals(((RenvizaMotionGeneralItem) i).mMotionEvent.mAlarmId)).findFirst().get());
        int without = items.indexOf(items.stream().filter(i -> i instanceof RenvizaMotionGeneralItem
                && "mot-nopic".equals(((RenvizaMotionGeneralItem) i).mMotionEvent.mAlarmId)).findFirst().get());
        RecyclerView list = Session.find(motion.getWindow().getDecorView(), RecyclerView.class);
        // The row must exist in the RecyclerView before its ViewHolder can be rebound by hand.
        Session.until("row laid out", () -> list.findViewHolderForAdapterPosition(without) != null);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(without);
        // Binding the row to the picture event starts that picture's load; binding it straight
        // back to the picture-less event before the load finishes is what a fast scroll does.
        adapter.onBindViewHolder(row, withPicture);
        adapter.onBindViewHolder(row, without);
        ImageView image = row.itemView.findViewById(R.id.item_image);
        Bitmap placeholder = ((BitmapDrawable) motion.getDrawable(R.drawable.history_default)).getBitmap();
        // await returns true as soon as its condition holds within 3000 ms, and the condition is
        // that the image's bitmap differs in pixels from history_default, so assertFalse requires
        // the placeholder to stay for the whole 3 s.
        assertFalse("the other event's picture shown", Session.await(() ->
                !((BitmapDrawable) image.getDrawable()).getBitmap().sameAs(placeholder), 3000));
    }

    /**
     * Walks a copy of the list so the loop does not iterate the adapter's own list while the app
     * may still be filling it; non-general items are skipped.
     */
    private static List<String> alarmIds(List<RenvizaMotionListItem> items) {
        List<String> ids = new ArrayList<>();
        for (RenvizaMotionListItem item : new ArrayList<>(items)) {
            if (item instanceof RenvizaMotionGeneralItem) {
                ids.add(((RenvizaMotionGeneralItem) item).mMotionEvent.mAlarmId);
            }
        }
        return ids;
    }
}
