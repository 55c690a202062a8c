package com.melsatra.mynetvue4.accountmore;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.melsatra.mynetvue4.DaySelectBinding;
import com.melsatra.mynetvue4.HomeBinding;
import com.melsatra.mynetvue4.MenuBinding;
import com.melsatra.mynetvue4.Session;
import com.melsatra.mynetvue4.StandIns;
import com.melsatra.mynetvue4.base.TestNVApplication;
import com.melsatra.mynetvue4.ui.history.HistoryActivity;
import com.melsatra.mynetvue4.ui.home.HomeActivity;
import com.melsatra.mynetvue4.ui.menu.MenuActivity;
import com.melsatra.mynetvue4.ui.menu.motion.MotionDaySelectActivity;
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
        long deviceId = Session.ownerOf("tacct2_motion", serial);
        long now = System.currentTimeMillis();
        web.addAlarm(deviceId, "mot-old", now - 2 * 3600_000L, 0, WebApiServer.MOTION_BUCKET + ":k/old.jpg");
        web.addAlarm(deviceId, "mot-new", now - 600_000L, 0, WebApiServer.MOTION_BUCKET + ":k/new.jpg");
        HomeActivity home = Session.logInAtHome("tacct2_motion", Session.PASSWORD);
        HomeBinding homeBinding = Session.binding(home);
        Session.until("device on home", () -> Session.homeDevices(homeBinding).getCount() == 1);

        home.onMoreClick(null);
        Activity menu = Session.follow(home, "menu");
        assertEquals(MenuActivity.class, menu.getClass());
        ((MenuBinding) Session.binding(menu)).supportMotion.performClick();
        RenvizaMotionActivity motion = Session.startedWithInstantPull(RenvizaMotionActivity.class);
        List<RenvizaMotionListItem> items = Session.field(Session.field(motion, "mAdapter"), "mDataList");
        Session.until("events listed", () -> alarmIds(items).size() == 2);
        List<String> ids = alarmIds(items);
        assertEquals("mot-new", ids.get(0));
        assertEquals("mot-old", ids.get(1));
        for (RenvizaMotionListItem item : items) {
            if (item instanceof RenvizaMotionGeneralItem) {
                assertEquals(serial, ((RenvizaMotionGeneralItem) item).mMotionEvent.mSerialNumber);
            }
        }

        // the player's history button, with the shipped day-picker flag on
        NVLocalDeviceNode node = Session.homeDevices(homeBinding).getData().get(0);
        MotionDaySelectActivity.start(home, node, 0);
        Activity days = Session.started(MotionDaySelectActivity.class).get();
        RecyclerView rows = ((DaySelectBinding) Session.binding(days)).recyclerView;
        Session.until("seven days", () -> rows.getChildCount() == 7);
        TextView yesterday = Session.find(rows.getChildAt(1), TextView.class);
        assertEquals(new SimpleDateFormat("yyyy/MM/dd").format(new Date(now - 24 * 3600_000L)), yesterday.getText().toString());
        yesterday.performClick();
        Intent history = Session.nextStarted(HistoryActivity.class);
        assertEquals(deviceId, history.getLongExtra("deviceId", 0));
        long end = history.getLongExtra("historyEndTime", 0);
        assertEquals(24 * 3600_000L, end - history.getLongExtra("historyStartTime", 0));
        assertEquals(yesterday.getText().toString(), new SimpleDateFormat("yyyy/MM/dd").format(new Date(end)));
    }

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
