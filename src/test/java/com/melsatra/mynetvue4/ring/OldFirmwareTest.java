package com.melsatra.mynetvue4.ring;

import static org.junit.Assert.assertEquals;

import com.melsatra.mynetvue4.HomeBinding;
import com.melsatra.mynetvue4.MediaPlayerViewBinding;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.Session;
import com.melsatra.mynetvue4.StandIns;
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.base.TestNVApplication;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.ui.player.MediaPlayerActivity;
import com.melsatra.mynetvue4.view.loadImage.LoadImage;
import com.melsatra.mynetvue4.view.player.MediaPlayerView;
import com.melsatra.stubs.camera.OldCameraStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * A camera whose firmware is older than 7, tapped on the home list: the player gets the first-generation
 * controller, which reaches the camera through its app server and plays its live video; picking a stream in the
 * player sends the camera a channel select.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestNVApplication.class)
public class OldFirmwareTest {
    @Test
    public void oldCameraFromTheHomeListPlaysLive() throws Exception {
        Session.pauseFrames();
        OldCameraStandIn camera = StandIns.get().oldCamera;
        StandIns.get().ownerWithOldCamera("oldfirmware", Session.PASSWORD);
        HomeBinding home = Session.binding(Session.logInAtHome("oldfirmware", Session.PASSWORD));
        Session.until("camera on home", () -> Session.find(home.devicePager, LoadImage.class) != null);
        Session.find(home.devicePager, LoadImage.class).performClick();
        ActivityController<MediaPlayerActivity> screen = Session.started(MediaPlayerActivity.class);
        try {
            long key = new ExtrasParser(screen.get().getIntent()).deviceControllerKey();
            assertEquals("DeviceCtrlCamII", ((NVApplication) screen.get().getApplication()).getMediaComponentManager()
                    .getModule(key).getDeviceControllerRxJava().getImpl().getClass().getSimpleName());
            MediaPlayerViewBinding player = ((MediaPlayerView) screen.get().findViewById(R.id.media_player)).getBinding();
            Session.until("decoded video", () -> player.getModel().videoOn.get());

            int selects = selects(camera);
            player.videoStreamSpinner.setSelection(2);
            Session.until("channel select for the high stream", () -> selects(camera) > selects);
        } finally {
            screen.pause().stop().destroy();
        }
    }

    /** Channel selects (camera command 0x12) the camera received. */
    private static int selects(OldCameraStandIn camera) {
        return (int) camera.getCommands().stream().filter(c -> c[0] == 0x12).count();
    }
}
