/*
 * Robolectric tests of device settings screens for a device set to client version 3, each opened
 * from the hub of a new DevSession and checked against the plugin values that the camera from
 * StandIns records. Before opening a screen a test notes how many units the camera has received,
 * and awaitPluginRead then looks for a plugin query only among later units, so a query sent by an
 * earlier screen cannot end the wait. Changes are made on the screen, the screen is closed with
 * onBackPressed, and the camera's stored parameters are compared afterwards. The Wi-Fi tests
 * instead call the list presenter's item click and fill the password dialog. The camera object is
 * shared across tests, so tests that compare with a prior value read it first.
 */
package com.melsatra.mynetvue4.devsettings;

import static com.melsatra.mynetvue4.Session.binding;
import static com.melsatra.mynetvue4.Session.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.melsatra.mynetvue4.DeviceTimeSetBinding;
import com.melsatra.mynetvue4.FlipSettingBinding;
import com.melsatra.mynetvue4.StandIns;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.Session;
import com.melsatra.mynetvue4.VolumeSetBinding;
import com.melsatra.mynetvue4.base.TestNVApplication;
import com.melsatra.mynetvue4.ui.devsettings.flip.FlipSettingActivity;
import com.melsatra.mynetvue4.ui.devsettings.timesettings.DeviceTimeSetActivity;
import com.melsatra.mynetvue4.databinding.WifiListActivityBinding;
import com.melsatra.mynetvue4.ui.devsettings.volumesettings.VolumeSetActivity;
import com.melsatra.mynetvue4.ui.devsettings.wifi.ReconnectWifiActivity;
import com.melsatra.mynetvue4.ui.devsettings.wifi.WifiListActivity;
import com.melsatra.mynetvue4.ui.devsettings.wifi.WifiListPresenter;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;
import com.renviza.android.client.net.pojo.plugin.params.NVCameraPluginParamWiFi;
import com.melsatra.stubs.camera.CameraStandIn;
import com.melsatra.stubs.camera.OldCameraStandIn;
import com.renviza.android.client.net.pojo.plugin.NVCameraPluginType;

import org.json.JSONArray;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * A device of client version 3: flip, time zone and volume screens open from the hub, connect to the stand-in camera
 * on the LAN and write the camera's plugins.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestNVApplication.class)
public class CameraSettingsTest {
    /**
     * Shared through StandIns.get(), so flip and volume tests read the current value before acting
     * instead of assuming one.
     */
    private final CameraStandIn camera = StandIns.get().camera;

    /**
     * As a field rule it wraps every test in this class, switching the spinner property on before
     * each and clearing it after.
     */
    @Rule
    public final TestRule spinners = DevSession.realSpinners();

    @Test
    public void flipIsWrittenToTheCamera() throws Exception {
        DevSession s = new DevSession("tset2_camflip", 3);
        // The current flip value; the test expects the camera to hold its opposite at the end.
        boolean before = camera.getPluginParams(NVCameraPluginType.FLIP).getBoolean(0);
        // Mark taken before opening, so only plugin queries sent by this screen count.
        int units = camera.getReceivedUnits().size();
        Activity flip = s.open(p -> p.startFlipSettingAty());
        assertEquals(FlipSettingActivity.class, flip.getClass());
        FlipSettingBinding b = binding(flip);
        awaitPluginRead(units);
        // The screen's model must show the camera's value before the switch is toggled, or the
        // toggle could be overwritten by a late read.
        until("flip read from the camera", () -> b.getModel().isFlipOn.get() == before);

        // Inverting whatever the switch shows works from either starting value.
        b.flipSettingSb.setChecked(!b.flipSettingSb.isChecked());
        flip.onBackPressed();
        // The camera is checked only after the screen is finishing.
        until("flip answered", flip::isFinishing);
        assertEquals(!before, camera.getPluginParams(NVCameraPluginType.FLIP).getBoolean(0));
    }

    @Test
    public void timeZoneChangeSyncsTheCameraClockAndZone() throws Exception {
        DevSession s = new DevSession("tset2_camzone", 3);
        // The server's TZ field is set before opening so the screen starts from a known zone;
        // daylight is then expected off.
        s.web.deviceRecord(s.deviceId).put("TZ", "0:00");
        int units = camera.getReceivedUnits().size();
        Activity zone = s.open(p -> p.startTimeSettingAty());
        assertEquals(DeviceTimeSetActivity.class, zone.getClass());
        DeviceTimeSetBinding b = binding(zone);
        awaitPluginRead(units);
        // Waits for both the function GET and the absence of a progress dialog, so the spinner is
        // not changed while settings are still loading.
        until("zone settings loaded", () -> s.web.requests().stream()
                .anyMatch(r -> r.startsWith("GET /v1/device/" + s.deviceId + "/function")) && DevSession.idle(zone));
        assertFalse(b.getModel().isDaylightOn.get());

        // Selects the spinner entry whose value is -5, which the camera's TIMEZONE parameter must
        // then hold.
        FunctionSettingsTest.select(b.timezoneSpinner, FunctionSettingsTest.indexOf(b.timezoneSpinner, -5));
        // Timestamp taken just before closing; the clock the camera receives must fall within one
        // minute of it, so a value sent at T plus or minus 59,999 ms passes.
        long sent = System.currentTimeMillis();
        zone.onBackPressed();
        until("zone written", zone::isFinishing);
        assertEquals(-5, camera.getPluginParams(NVCameraPluginType.TIMEZONE).getInt(0));
        // Index 0 of SYNCTIME is checked as the automatic-sync flag and index 1 as the clock in
        // milliseconds.
        JSONArray sync = camera.getPluginParams(NVCameraPluginType.SYNCTIME);
        assertFalse("automatic sync turned off", sync.getBoolean(0));
        assertTrue("clock set from the phone", Math.abs(sync.getLong(1) - sent) < 60_000);
    }

    @Test
    public void volumeIsWrittenToTheCamera() throws Exception {
        Activity volume = openVolume(new DevSession("tset2_camvolume", 3));
        assertEquals(VolumeSetActivity.class, volume.getClass());
        VolumeSetBinding b = binding(volume);

        // Moves the slider to position 3; the camera is expected to receive 30 for it.
        FunctionSettingsTest.slide(b.timeSetStart, 3);
        volume.onBackPressed();
        // the screen may close on the read's late answer before the camera has the write: wait for the camera
        until("volume written", () -> volume.isFinishing() && camera.getPluginParams(NVCameraPluginType.VOLUME) != null
                && camera.getPluginParams(NVCameraPluginType.VOLUME).optInt(0) == 30);
    }

    @Test
    public void volumeLeftUntouchedIsNotWritten() throws Exception {
        DevSession s = new DevSession("tset2_camvolkeep", 3);
        // The value before opening; closing without touching the slider must leave it unchanged.
        int before = camera.getPluginParams(NVCameraPluginType.VOLUME).getInt(0);
        Activity volume = openVolume(s);

        volume.onBackPressed();
        until("screen closed", volume::isFinishing);
        assertEquals(before, camera.getPluginParams(NVCameraPluginType.VOLUME).getInt(0));
    }

    /** Online Wi-Fi change: the list comes from the camera's scan (WIFILIST), the chosen network is written to it. */
    @Test
    public void wifiChosenFromTheCamerasScanIsWrittenToTheCamera() throws Exception {
        DevSession s = new DevSession("tset2_camwifi", 3);
        // The two networks the camera's scan will report, in this order.
        camera.setNearbyNetworks("HomeNet", "Neighbour5G");
        WifiListActivity list = s.openWithInstantPull(WifiListActivity.class, p -> p.startWifiConfigAty());
        WifiListActivityBinding b = binding(list);
        until("the camera's networks listed", () -> b.wifiList.getAdapter().getItemCount() == 2);

        // Item 0 is the first listed network, HomeNet, as the assertions below expect.
        Session.<WifiListPresenter>field(list, "presenter").onItemClick(0);
        NVDialogFragment password = Session.dialog(list, "dialog");
        EditText typed = Session.find(password.getContentView(), EditText.class);
        Session.runFor(200); // the dialog's binding empties the field first
        typed.setText("home-pass-1");
        password.getContentView().findViewById(R.id.positive_btn).performClick();
        Activity reconnect = Session.follow(list, "reconnect screen");
        assertEquals(ReconnectWifiActivity.class, reconnect.getClass());
        // Reads the camera's WIFI parameters back into the app's own parameter class so ssid and
        // password compare by field.
        NVCameraPluginParamWiFi joined = (NVCameraPluginParamWiFi) new NVCameraPluginParamWiFi()
                .readFromJSON(camera.getPluginParams(NVCameraPluginType.WIFI));
        assertEquals("HomeNet", joined.ssid);
        assertEquals("home-pass-1", joined.password);
    }

    @Test
    public void cameraSeeingOneNetworkListsIt() throws Exception {
        DevSession s = new DevSession("tset2_camwifi1", 3);
        camera.setNearbyNetworks("HomeNet");
        WifiListActivity list = s.openWithInstantPull(WifiListActivity.class, p -> p.startWifiConfigAty());
        WifiListActivityBinding b = binding(list);
        // Also waits for the refresh to end, so the count is checked after the list has settled
        // rather than mid-refresh.
        until("the camera's one network listed", () -> b.wifiList.getAdapter().getItemCount() == 1
                && !b.wifiListPtrLayout.isRefreshing());
    }

    /** Old firmware (V1 path): the list is the camera's scan (Wi-Fi info 0x30), the chosen name goes out in its configure. */
    @Test
    public void oldCameraWifiChosenFromItsScanIsSentToTheCamera() throws Exception {
        OldCameraStandIn old = StandIns.get().oldCamera;
        old.setNearbyNetworks("StandInWiFi", "AtticNet");
        // This serial makes DevSession give the owner the old-firmware camera, which reports its
        // scan through StandIns.get().oldCamera.
        DevSession s = new DevSession("tset2_oldwifi", 3, StandIns.OLD_CAMERA_SERIAL);
        WifiListActivity list = s.openWithInstantPull(WifiListActivity.class, p -> p.startWifiConfigAty());
        WifiListActivityBinding b = binding(list);
        until("the camera's networks listed", () -> b.wifiList.getAdapter().getItemCount() == 2);

        // Item 1 is AtticNet, the second network set above.
        Session.<WifiListPresenter>field(list, "presenter").onItemClick(1);
        NVDialogFragment password = Session.dialog(list, "dialog");
        Session.runFor(200); // the dialog's binding empties the field first
        Session.find(password.getContentView(), EditText.class).setText("attic-pass-1");
        password.getContentView().findViewById(R.id.positive_btn).performClick();
        // Each command is a byte array: c[0] is the command code, c[2] the name's length and the
        // name starts at index 3; for AtticNet c[2] is 8 and bytes 3 to 10 spell it.
        until("AtticNet in the camera's configure (0x31: ssid, password)", () -> old.getCommands().stream()
                .anyMatch(c -> c[0] == 0x31 && new String(c, 3, c[2]).equals("AtticNet")));
    }

    /** Opens the bell volume screen and waits until it has read the camera's volume. */
    private Activity openVolume(DevSession s) throws Exception {
        // Mark taken before opening, as in the other tests, so awaitPluginRead ignores earlier
        // queries.
        int units = camera.getReceivedUnits().size();
        Activity volume = s.open(p -> p.startBellVolumeSettingAty());
        awaitPluginRead(units);
        // Waiting for no progress dialog makes the returned screen safe to change or close without
        // racing the read.
        until("volume read", () -> DevSession.idle(volume));
        return volume;
    }

    /** Waits until the screen has logged in to the camera and asked for its plugins (Q:6). */
    private void awaitPluginRead(int unitsBefore) {
        // Polls the camera's received units from the mark onward until one is a plugin query.
        until("plugins read from the camera", () -> {
            List<String> units = camera.getReceivedUnits();
            // Math.min keeps the start inside the list; if the list holds fewer units than the
            // mark, nothing is scanned in that poll.
            for (int i = Math.min(unitsBefore, units.size()); i < units.size(); i++) {
                // The comma or closing brace after 6 keeps a unit with "Q":60 from matching, while
                // "Q":6 at the end of an object or before another field does.
                if (units.get(i).matches(".*\"Q\":6[,}].*")) {
                    return true;
                }
            }
            return false;
        });
    }
}
