package com.melsatra.mynetvue4.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.melsatra.mynetvue4.Screens;
import com.melsatra.mynetvue4.Session;
import com.melsatra.mynetvue4.StandIns;
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.base.TestNVApplication;
import com.melsatra.mynetvue4.ui.SplashActivity;
import com.melsatra.mynetvue4.ui.home.HomeActivity;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;
import com.renviza.android.common.webapi.pojo.device.NVDeviceNode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A logged-in owner starts the app at its launcher and sees the stand-in camera on the home screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestNVApplication.class)
public class HomeDevicesTest {
    @Test
    public void ownerSeesTheCameraFromWebAndLanOnHome() throws Exception {
        NVApplication app = Session.cameraOwner("homeowner");
        Activity home = Screens.launch(SplashActivity.class);
        assertEquals(HomeActivity.class, home.getClass());

        // Polls the rendered view tree, since the device list fills in asynchronously after the
        // home screen starts.
        boolean shown = Session.await(() -> Screens.tree(home).contains("#device_name_tv \"Front door\""), 15000);
        // The dumped tree is the failure message, so a timeout shows what the screen held instead.
        assertTrue(Screens.tree(home), shown);
        // the web record (UPNP) was merged with the camera's discovery answer
        NVLocalDeviceNode node = app.getCacheNodeList().get(0);
        assertEquals(StandIns.CAMERA_SERIAL, node.serialNumber);
        // Cloud-and-local reachability shows that the web record and the LAN answer were joined
        // into one node.
        assertEquals(NVDeviceNode.NodeReachable.BOTH_CLOUD_LOCAL, node.reachable);
        // ownerWithCamera stored the same key in the web record.
        assertEquals(StandIns.CAMERA_KEY, node.localKey);
        assertEquals(StandIns.get().camera.getAddress(), node.address);
    }
}
