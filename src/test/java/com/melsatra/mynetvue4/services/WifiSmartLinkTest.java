/*
 * Walks the add-device-by-Wi-Fi flow from the SSID and password screen through the smart link,
 * help and register screens, following each activity as it is started. It first re-announces and
 * releases the shared camera serial on StandIns' web, so that ownership left by earlier tests in
 * the JVM cannot block registration. It then checks that the camera received the network name and
 * password in its Wi-Fi plugin params and that the register screen holds the camera's config key
 * secret. Registration must reach SUCCESS and lead to HomeActivity, and the server's device list
 * must show the new user as owner. Smart link is stopped in finally whatever the outcome.
 */
package com.melsatra.mynetvue4.services;

import static com.melsatra.mynetvue4.Session.binding;
import static com.melsatra.mynetvue4.Session.follow;
import static com.melsatra.mynetvue4.Session.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.melsatra.client.api.ManagerService;
import com.melsatra.client.api.SmartLinkManager;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.Session;
import com.melsatra.mynetvue4.StandIns;
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.base.TestNVApplication;
import com.melsatra.mynetvue4.databinding.ActivityAddInfoHelpBinding;
import com.melsatra.mynetvue4.databinding.AddDevFindDevActivityBinding;
import com.melsatra.mynetvue4.databinding.AddDevSsidPwdActivityBinding;
import com.melsatra.mynetvue4.ui.adddev.AddDeviceHelpActivity;
import com.melsatra.mynetvue4.ui.adddev.RegisterDeviceActivity;
import com.melsatra.mynetvue4.ui.adddev.SmartLinkConfigActivity;
import com.melsatra.mynetvue4.ui.adddev.SsidPwdActivity;
import com.melsatra.mynetvue4.ui.adddev.pojo.ActionType;
import com.melsatra.mynetvue4.ui.adddev.pojo.ConnectType;
import com.melsatra.mynetvue4.ui.adddev.pojo.DeviceType;
import com.melsatra.mynetvue4.ui.adddev.pojo.RegisterDeviceStatus;
import com.melsatra.mynetvue4.ui.home.HomeActivity;
import com.melsatra.client.api.DeviceManager;
import com.melsatra.stubs.camera.CameraStandIn;
import com.renviza.android.client.net.pojo.plugin.NVCameraPluginType;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;
import com.renviza.android.common.webapi.api.pojo.request.NVRestAPIGetDevicesRequest;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Adding a device by Wi-Fi: smart link hands the network to the camera, the config broadcast finds it, the app registers it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestNVApplication.class)
public class WifiSmartLinkTest {
    @Test
    public void smartLinkedCameraIsFoundByBroadcastAndRegistered() throws Exception {
        CameraStandIn camera = StandIns.get().camera;
        // earlier tests of this JVM may have given the stand-in camera to their user
        StandIns.get().web.announceDevice(StandIns.CAMERA_SERIAL, null, camera.getAddress(), StandIns.CAMERA_KEY, "{}");
        StandIns.get().web.releaseDevice(StandIns.CAMERA_SERIAL);
        Session.newUser("tsvc_wifi");
        NVApplication app = Session.logIn("tsvc_wifi");
        try {
            Activity origin = Robolectric.buildActivity(Activity.class).setup().get();
            // VUEBELL with ADD_DEV and SMARTLINK selects the path that leads to
            // SmartLinkConfigActivity, which the test checks next.
            SsidPwdActivity.start(origin, DeviceType.VUEBELL, "HomeNet", ActionType.ADD_DEV, ConnectType.SMARTLINK);
            Activity ssid = follow(origin, "Wi-Fi password screen");
            AddDevSsidPwdActivityBinding ssidBinding = binding(ssid);
            // The password is typed before the bottom button is pressed, so this is the value
            // handed on to smart link.
            ssidBinding.ssidPwd.setText("pass-5678");
            ssidBinding.bottomBtn.performClick();
            Activity smartLink = follow(ssid, "smart link screen");
            assertEquals(SmartLinkConfigActivity.class, smartLink.getClass());

            // The camera's Wi-Fi params fill in asynchronously, so the test polls until index 0,
            // the SSID, reads "HomeNet"; index 3 then holds the password.
            until("camera joins HomeNet", () -> "HomeNet".equals(wifi(camera).optString(0)));
            assertEquals("pass-5678", wifi(camera).optString(3));

            smartLink.findViewById(R.id.bottom_btn).performClick();
            Activity help = follow(smartLink, "help screen");
            assertEquals(AddDeviceHelpActivity.class, help.getClass());
            ActivityAddInfoHelpBinding helpBinding = binding(help);
            helpBinding.bottomBtn.performClick();
            Activity register = follow(help, "register screen");
            assertEquals(RegisterDeviceActivity.class, register.getClass());
            AddDevFindDevActivityBinding registerBinding = binding(register);
            // The register screen has to carry the secret the camera reported, which shows it is
            // registering the camera that answered the config broadcast.
            assertEquals(camera.getConfigKeySecret(), registerBinding.getModel().mKeySecret);

            until("device registered", () -> registerBinding.getModel().mStatus.get() == RegisterDeviceStatus.SUCCESS);
            // getNextStartedActivity takes the next queued intent, which at this point must be the
            // move to the home screen.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertNotNull("found by broadcast: the app goes home", next);
            assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());

            DeviceManager devices = ManagerService.getManager(ManagerService.MANAGER_TYPE_DEVICE, app);
            // owner stays 0 if the serial is absent from the list, so a missing device fails the
            // assertion as 0 against the user's id.
            long owner = 0;
            for (NVLocalDeviceNode n : devices.getListSync(NVRestAPIGetDevicesRequest.NVGetDevicesCallType.all, true)) {
                owner = StandIns.CAMERA_SERIAL.equals(n.serialNumber) ? n.ownerID : owner;
            }
            assertEquals("the server lists the camera as the user's", StandIns.get().web.userId("tsvc_wifi"), owner);
        } finally {
            // Stopping smart link in finally ends the connecting process even when an assertion
            // above fails, so it does not run on into later tests.
            SmartLinkManager.stopConnecting();
        }
    }

    /** The camera's Wi-Fi plugin params: [ssid, crypt type, hidden, password, level]. */
    private static JSONArray wifi(CameraStandIn camera) {
        return camera.getPluginParams(NVCameraPluginType.WIFI);
    }
}
