/*
 * Marks a user's only device offline on the web server and fakes a phone Wi-Fi scan of two
 * networks with location enabled. It then opens the device's settings and starts its Wi-Fi
 * configuration. The flow runs through the reset guide, a Wi-Fi list fed by the phone's scan, the
 * password screen and the QR code screen. The test checks that the chosen SSID, the typed password
 * and the CONFIG_WIFI action reach the QR model. Finally, the help screen's button must start the
 * device settings activity with FLAG_ACTIVITY_CLEAR_TOP.
 */
package com.melsatra.mynetvue4.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import com.melsatra.mynetvue4.Session;
import com.melsatra.mynetvue4.DeviceSettingsBinding;
import com.melsatra.mynetvue4.HomeBinding;
import com.melsatra.mynetvue4.StandIns;
import com.melsatra.mynetvue4.base.TestNVApplication;
import com.melsatra.mynetvue4.databinding.AddDevImageGuideActivityBinding;
import com.melsatra.mynetvue4.databinding.AddDevScanQrCodeActivityBinding;
import com.melsatra.mynetvue4.databinding.AddDevSsidPwdActivityBinding;
import com.melsatra.mynetvue4.databinding.WifiListActivityBinding;
import com.melsatra.mynetvue4.ui.adddev.AddDeviceHelpActivity;
import com.melsatra.mynetvue4.ui.adddev.ResetGuideActivity;
import com.melsatra.mynetvue4.ui.adddev.ScanQrCodeActivity;
import com.melsatra.mynetvue4.ui.adddev.SsidPwdActivity;
import com.melsatra.mynetvue4.ui.adddev.pojo.ActionType;
import com.melsatra.mynetvue4.ui.devsettings.main.DeviceSettingsMainActivity;
import com.melsatra.mynetvue4.ui.devsettings.wifi.WifiListActivity;
import com.melsatra.mynetvue4.ui.devsettings.wifi.WifiListPresenter;
import com.melsatra.mynetvue4.ui.home.HomeActivity;
import com.melsatra.mynetvue4.ui.home.vuebell.HomeDeviceAdapter;
import com.melsatra.stubs.server.WebApiServer;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** Offline Wi-Fi change: the hub sends an offline device through the reset guide and the phone's own scan. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestNVApplication.class)
public class OfflineWifiChangeTest {

    @Test
    public void offlineDeviceGetsTheNetworkChosenFromThePhonesScanByQrCode() throws Exception {
        WebApiServer web = StandIns.get().web;
        web.addUser("tmisc_offline", "secret123", "tmisc_offline@example.com");
        long id = web.addDevice("tmisc_offline", "AA0109TMISCOFF01", "Shed", null, "", "key-tmisc-off", "{}");
        // Sets OE to false on the device's server record, so the device is offline when the home
        // screen loads it.
        web.deviceRecord(id).put("OE", false);
        // Set before the list screen opens, so its scan yields exactly these two networks, matched
        // by the item count of 2 below.
        phoneScans("HomeNet", "Neighbour");
        HomeActivity home = More.home("tmisc_offline");
        HomeBinding homeBinding = Session.binding(home);
        Session.until("device on home", () -> ((HomeDeviceAdapter) homeBinding.devicePager.getAdapter()).getCount() == 1);
        NVLocalDeviceNode node = ((HomeDeviceAdapter) homeBinding.devicePager.getAdapter()).getNode(0);
        Activity hub = Session.openDeviceSettings(home, node);

        ((DeviceSettingsBinding) Session.binding(hub)).getPresenter().startWifiConfigAty();
        Activity reset = Session.follow(hub, "reset guide");
        assertEquals(ResetGuideActivity.class, reset.getClass());
        ((AddDevImageGuideActivityBinding) Session.binding(reset)).bottomBtn.performClick();
        // The reset guide's bottom button must lead to the Wi-Fi list screen, returned here once
        // started.
        WifiListActivity list = Session.startedWithInstantPull(WifiListActivity.class);
        WifiListActivityBinding listBinding = Session.binding(list);
        Session.until("the phone's scan listed", () -> listBinding.wifiList.getAdapter().getItemCount() == 2);

        // Index 1 is Neighbour, the second scan result, so the SSID asserted next shows the
        // clicked row's network is passed on.
        Session.<WifiListPresenter>field(list, "presenter").onItemClick(1);
        Activity password = Session.follow(list, "Wi-Fi password screen");
        assertEquals(SsidPwdActivity.class, password.getClass());
        AddDevSsidPwdActivityBinding passwordBinding = Session.binding(password);
        assertEquals("Neighbour", passwordBinding.getModel().mSSid);
        // The typed password is expected unchanged in the QR screen's model.
        passwordBinding.ssidPwd.setText("pass-5678");
        passwordBinding.bottomBtn.performClick();
        Activity qr = Session.follow(password, "QR code screen");
        assertEquals(ScanQrCodeActivity.class, qr.getClass());
        AddDevScanQrCodeActivityBinding qrBinding = Session.binding(qr);
        assertEquals("Neighbour", qrBinding.getModel().mSSid);
        assertEquals("pass-5678", qrBinding.getModel().mPwd);
        // The action must be CONFIG_WIFI, the value this settings path passes along with the
        // network and password.
        assertEquals(ActionType.CONFIG_WIFI, qrBinding.getModel().mAction);

        // after the camera has read the code, the help screen returns to the device's settings
        ((ScanQrCodeActivity) qr).onBottomBtnClick(qr.getWindow().getDecorView());
        Activity help = Session.follow(qr, "help screen");
        assertEquals(AddDeviceHelpActivity.class, help.getClass());
        ((AddDeviceHelpActivity) help).onBottomBtnClick(help.getWindow().getDecorView());
        // The help screen's exit is read from the next started intent rather than followed, so its
        // target and flags can be checked.
        Intent back = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DeviceSettingsMainActivity.class.getName(), back.getComponent().getClassName());
        // CLEAR_TOP must be set, so returning to an existing settings activity closes the guide
        // screens above it.
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    /** Location is on and the phone's Wi-Fi scan finds these networks. */
    private static void phoneScans(String... ssids) {
        Context app = RuntimeEnvironment.getApplication();
        // Enables the GPS provider in the LocationManager shadow, so location checks pass before
        // the scan results are read.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        ScanResult[] results = new ScanResult[ssids.length];
        for (int i = 0; i < ssids.length; i++) {
            results[i] = new ScanResult();
            results[i].SSID = ssids[i];
            // The last part is the index, so each BSSID is distinct: i 0 gives 02:00:00:00:00:00
            // and i 1 gives 02:00:00:00:00:01.
            results[i].BSSID = "02:00:00:00:00:0" + i;
            // Every result carries the same WPA2-PSK capabilities string.
            results[i].capabilities = "[WPA2-PSK-CCMP][ESS]";
        }
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setScanResults(Arrays.asList(results));
    }
}
