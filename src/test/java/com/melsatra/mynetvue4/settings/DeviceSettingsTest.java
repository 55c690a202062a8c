package com.melsatra.mynetvue4.settings;

import static com.melsatra.mynetvue4.Session.binding;
import static com.melsatra.mynetvue4.Session.dialog;
import static com.melsatra.mynetvue4.Session.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;

import com.melsatra.mynetvue4.DeviceSettingsBinding;
import com.melsatra.mynetvue4.HomeBinding;
import com.melsatra.mynetvue4.MotionSetBinding;
import com.melsatra.mynetvue4.NotifySetBinding;
import com.melsatra.mynetvue4.Session;
import com.melsatra.mynetvue4.StandIns;
import com.melsatra.mynetvue4.base.TestNVApplication;
import com.melsatra.mynetvue4.databinding.ActivityChangeDeviceNameBinding;
import com.melsatra.mynetvue4.databinding.ActivityDeviceInfoBinding;
import com.melsatra.mynetvue4.ui.devsettings.info.DeviceInfoActivity;
import com.melsatra.mynetvue4.ui.devsettings.info.DeviceNameChangeActivity;
import com.melsatra.mynetvue4.ui.devsettings.montionsettings.MotionSetActivity;
import com.melsatra.mynetvue4.ui.devsettings.notifysettings.NotifySetActivity;
import com.melsatra.mynetvue4.ui.home.HomeActivity;
import com.melsatra.stubs.server.WebApiServer;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The device settings hub for the owner of the stand-in camera, on the web API path (CTV >= 4). */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestNVApplication.class)
public class DeviceSettingsTest {

    @Test
    public void ownerRenamesSetsMotionAndPushThenRemovesTheDevice() throws Exception {
        StandIns stand = StandIns.get();
        WebApiServer web = stand.web;
        stand.ownerWithCamera("tset_owner", Session.PASSWORD);
        HomeActivity home = Session.logInAtHome("tset_owner", Session.PASSWORD);
        HomeBinding homeBinding = binding(home);
        until("the camera on home", () -> Session.homeDevices(homeBinding).getCount() == 1);
        NVLocalDeviceNode listed = Session.homeDevices(homeBinding).getNode(0);
        long id = listed.deviceID;
        // The record is given CTV 4 after home has listed the camera and before the hub opens.
        web.deviceRecord(id).put("CTV", 4);

        Activity hub = Session.openDeviceSettings(home, listed);
        DeviceSettingsBinding hubBinding = binding(hub);
        assertTrue(hubBinding.getIsOwner());
        assertEquals(View.VISIBLE, hubBinding.btnRemoveDevice.getVisibility());
        assertEquals(View.VISIBLE, hubBinding.motionDetection.getVisibility());

        // rename: hub -> device info -> rename screen, typed name saved on back
        hubBinding.devInfo.performClick();
        Activity info = Session.follow(hub, "device info");
        assertEquals(DeviceInfoActivity.class, info.getClass());
        ((ActivityDeviceInfoBinding) binding(info)).getPresenter().onEditDeviceNameClick(null);
        Activity rename = Session.follow(info, "rename screen");
        assertEquals(DeviceNameChangeActivity.class, rename.getClass());
        ActivityChangeDeviceNameBinding renameBinding = binding(rename);
        renameBinding.completeNameEt.setText("Back gate");
        // Back is what saves the name: the test waits for the screen to finish, then reads DN from
        // the device record.
        rename.onBackPressed();
        until("rename saved", rename::isFinishing);
        assertEquals("Back gate", web.deviceRecord(id).path("DN").asText());

        // motion detection: the switch turns it off; a new motion screen reads it back
        hubBinding.motionDetection.performClick();
        Activity motion = Session.follow(rename, "motion screen");
        assertEquals(MotionSetActivity.class, motion.getClass());
        MotionSetBinding motionBinding = binding(motion);
        // The first load is done once no dialog is up and motion reads on; the switch then turns
        // it off.
        until("motion setting loaded", () -> dialog(motion, "dialog") == null && motionBinding.getModel().isMotionOn.get());
        // Flipping the switch starts the write; the wait below ends once a PUT to the device's
        // function path is logged and no dialog is up.
        motionBinding.timeSetSb.setChecked(!motionBinding.timeSetSb.isChecked());
        until("motion setting written", () -> dialog(motion, "dialog") == null
                && web.requests().stream().anyMatch(r -> r.startsWith("PUT /v1/device/" + id + "/function")));
        // A second motion screen built from the same intent reads the setting again: its GET is
        // the second one logged, after the first screen's, hence the count of 2.
        Activity motionAgain = Robolectric.buildActivity(MotionSetActivity.class, motion.getIntent()).setup().get();
        until("motion setting read back", () -> dialog(motionAgain, "dialog") == null && web.requests().stream()
                .filter(r -> r.startsWith("GET /v1/device/" + id + "/function")).count() == 2);
        assertFalse(((MotionSetBinding) binding(motionAgain)).getModel().isMotionOn.get());

        // push notifications: the motion switch (shown inverted) turns motion pushes off, saved on back
        hubBinding.notifaction.performClick();
        Activity push = Session.follow(hub, "push settings");
        assertEquals(NotifySetActivity.class, push.getClass());
        NotifySetBinding pushBinding = binding(push);
        // The push screen's load is done once its GET to the pns path is logged and no dialog is
        // open.
        until("push setting loaded", () -> dialog(push, "dialog") == null
                && web.requests().stream().anyMatch(r -> r.startsWith("GET /v1/device/" + id + "/pns")));
        assertFalse(pushBinding.motionSetSb.isChecked());
        // Checking the motion switch is saved on back; a new screen from the same intent must show
        // it checked and the ring switch still unchecked.
        pushBinding.motionSetSb.setChecked(true);
        push.onBackPressed();
        until("push setting saved", push::isFinishing);
        Activity pushAgain = Robolectric.buildActivity(NotifySetActivity.class, push.getIntent()).setup().get();
        NotifySetBinding pushAgainBinding = binding(pushAgain);
        until("push setting read back", () -> dialog(pushAgain, "dialog") == null && pushAgainBinding.motionSetSb.isChecked());
        assertFalse(pushAgainBinding.ringNotySetSb.isChecked());

        // remove: confirmed in the dialog, home is told and lists nothing
        hubBinding.btnRemoveDevice.performClick();
        // Removal needs the confirm in the hub's dialog, after which the app starts home.
        Session.confirm(hub, "dialog");
        Intent toHome = Session.nextStarted(HomeActivity.class);
        // Robolectric only records the start, so the intent is handed to the running home's
        // onNewIntent, after which it shows its empty text and hides the pager.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(home, toHome);
        until("home shows no device", () -> homeBinding.emptyTv.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, homeBinding.devicePager.getVisibility());
        // A new home reloads from the server, so an empty list there shows the device is gone for
        // this user on the server too.
        HomeBinding fresh = binding(Robolectric.buildActivity(HomeActivity.class).setup().get());
        until("a new home loads an empty list", () -> fresh.emptyTv.getVisibility() == View.VISIBLE);
        assertEquals(0, Session.homeDevices(fresh).getCount());
    }

    @Test
    public void sharedUserSeesNoOwnerRowsAndRemovesOnlyTheSharing() throws Exception {
        WebApiServer web = StandIns.get().web;
        // ownerOf returns the device id; shareDevice then gives the guest a share of it.
        long id = Session.ownerOf("tset_sharer", "AA0109TSETSHR001");
        Session.newUser("tset_guest");
        web.shareDevice(id, "tset_guest");
        HomeActivity home = Session.logInAtHome("tset_guest", Session.PASSWORD);
        HomeBinding homeBinding = binding(home);
        until("the shared device on home", () -> Session.homeDevices(homeBinding).getCount() == 1);

        Activity hub = Session.openDeviceSettings(home, Session.homeDevices(homeBinding).getNode(0));
        DeviceSettingsBinding hubBinding = binding(hub);
        // For the guest the motion, push and share rows are gone, while remove is still offered.
        assertFalse(hubBinding.getIsOwner());
        assertEquals(View.GONE, hubBinding.motionDetection.getVisibility());
        assertEquals(View.GONE, hubBinding.notifaction.getVisibility());
        assertEquals(View.GONE, hubBinding.shareUsers.getVisibility());

        hubBinding.btnRemoveDevice.performClick();
        Session.confirm(hub, "dialog");
        // The guest's removal is logged as a DELETE with type=shared, matched whole.
        until("sharing removed", () -> web.requests().contains("DELETE /v1/device/" + id + "?type=shared"));
        // A new home for the guest then loads an empty list.
        HomeBinding fresh = binding(Robolectric.buildActivity(HomeActivity.class).setup().get());
        until("a new home loads an empty list", () -> fresh.emptyTv.getVisibility() == View.VISIBLE);
    }
}
