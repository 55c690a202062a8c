package com.melsatra.mynetvue4.ring;

import static org.junit.Assert.assertEquals;

import com.melsatra.mynetvue4.Session;
import com.melsatra.mynetvue4.StandIns;
import com.melsatra.mynetvue4.base.MediaComponentManager;
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.base.TestNVApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A camera whose firmware is older than 7 gets the first-generation controller when the player's media component is made. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestNVApplication.class)
public class OldFirmwareTest {
    @Test
    public void firmwareBelowSevenGetsTheOldController() throws Exception {
        NVApplication app = Session.cameraOwner("oldfirmware");
        String serial = "AA0109OLD0000001";
        StandIns.get().web.addDevice("oldfirmware", serial, "Back door", "0601000005", "", "old-camera-key", "{}");
        MediaComponentManager media = app.getMediaComponentManager();

        long oldKey = media.create(app, Session.node(app, serial), null);
        long newKey = media.create(app, Session.node(app, StandIns.CAMERA_SERIAL), null);
        try {
            assertEquals("DeviceCtrlCamII", media.getModule(oldKey).getDeviceControllerRxJava().getImpl().getClass().getSimpleName());
            assertEquals("DeviceControllerImpl", media.getModule(newKey).getDeviceControllerRxJava().getImpl().getClass().getSimpleName());
        } finally {
            media.release(oldKey);
            media.release(newKey);
        }
    }
}
