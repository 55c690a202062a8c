/*
 * Drives adding a doorbell from the home screen. The path runs from the right title button through
 * the device type grid and the wired/Wi-Fi popup, then the power, reset and connect-to-Wi-Fi
 * guides, to the password screen. Session.follow picks up each newly started activity, and the
 * test asserts its class. Before home opens, phoneOnWifi makes Robolectric's connectivity and
 * Wi-Fi shadows report a connected Wi-Fi network with a given SSID. The test then checks that this
 * SSID reaches both the connect guide's tip text and the password screen's model.
 */
package com.melsatra.mynetvue4.more;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.melsatra.mynetvue4.Session;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.StandIns;
import com.melsatra.mynetvue4.base.TestNVApplication;
import com.melsatra.mynetvue4.databinding.AddDevImageGuideActivityBinding;
import com.melsatra.mynetvue4.databinding.AddDevSsidPwdActivityBinding;
import com.melsatra.mynetvue4.ui.adddev.ConnWifiGuideActivity;
import com.melsatra.mynetvue4.ui.adddev.PowerGuideActivity;
import com.melsatra.mynetvue4.ui.adddev.ResetGuideActivity;
import com.melsatra.mynetvue4.ui.adddev.SelectDeviceTypeActivity;
import com.melsatra.mynetvue4.ui.adddev.SsidPwdActivity;
import com.melsatra.mynetvue4.ui.adddev.pojo.DeviceType;
import com.melsatra.mynetvue4.ui.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Adding a device by its type: home's "+", the type grid of app_ui.json, the guides, the Wi-Fi password screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestNVApplication.class)
public class AddDeviceGuidesTest {

    @Test
    public void doorbellChosenFromTheGridIsGuidedToTheWifiPasswordScreen() throws Exception {
        StandIns.get().web.addUser("tmisc_guide", "secret123", "tmisc_guide@example.com");
        // Set up front so the guide screens opened later find HomeNet as the current network; the
        // connect guide's tip and the password model are both asserted against this name.
        phoneOnWifi("HomeNet");
        HomeActivity home = More.home("tmisc_guide");

        // The home title's right button, clicked with a null view, must start the device type
        // grid.
        home.onRightClick(null);
        Activity select = Session.follow(home, "device type grid");
        assertEquals(SelectDeviceTypeActivity.class, select.getClass());
        GridView grid = select.findViewById(R.id.grid_view);
        // device.add.support.typelist names nine types, VUEBELL first
        assertEquals(9, grid.getAdapter().getCount());
        // Position 0 is clicked below, so it must be the doorbell for the guides that follow to be
        // the doorbell's.
        assertEquals(DeviceType.VUEBELL, grid.getAdapter().getItem(0));

        // the doorbell shows wired as well (device.add.support.vuebell.visable.wired): Wi-Fi is picked in the popup
        grid.performItemClick(grid, 0, 0);
        // The popup is read from the activity's private popupWindow field; pressing its Wi-Fi
        // button must start the power guide.
        PopupWindow popup = Session.field(select, "popupWindow");
        popup.getContentView().findViewById(R.id.wifi_btn).performClick();
        Activity power = Session.follow(select, "power guide");
        assertEquals(PowerGuideActivity.class, power.getClass());

        ((AddDevImageGuideActivityBinding) Session.binding(power)).bottomBtn.performClick();
        // The power and reset guides share one binding layout, so the same bottomBtn advances each
        // of them.
        Activity reset = Session.follow(power, "reset guide");
        assertEquals(ResetGuideActivity.class, reset.getClass());
        ((AddDevImageGuideActivityBinding) Session.binding(reset)).bottomBtn.performClick();
        Activity connect = Session.follow(reset, "connect-to-Wi-Fi guide");
        assertEquals(ConnWifiGuideActivity.class, connect.getClass());
        AddDevImageGuideActivityBinding connectBinding = Session.binding(connect);
        // The expected tip is built from the first of the doorbell's connect-guide format strings,
        // filled with the SSID and then the type's display name, so a wrong SSID or a swapped
        // argument order fails here.
        assertEquals(connect.getString(DeviceType.getConnWiFiGuideTips(DeviceType.VUEBELL)[0], "HomeNet",
                connect.getString(DeviceType.VUEBELL.NAME)), connectBinding.getGuideTips());

        connectBinding.bottomBtn.performClick();
        Activity password = Session.follow(connect, "Wi-Fi password screen");
        assertEquals(SsidPwdActivity.class, password.getClass());
        // mSSid is expected to be prefilled from the phone's current network, not typed by the
        // user.
        assertEquals("HomeNet", ((AddDevSsidPwdActivityBinding) Session.binding(password)).getModel().mSSid);
    }

    /** The phone is on the Wi-Fi network ssid. */
    static void phoneOnWifi(String ssid) {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // An active network of TYPE_WIFI in the CONNECTED state, so code that checks the
        // connection type sees Wi-Fi rather than mobile or none.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi.getConnectionInfo();
        // The SSID is set on the WifiInfo the manager already returns and then put back, so later
        // getConnectionInfo calls hand out HomeNet.
        shadowOf(info).setSSID(ssid);
        shadowOf(wifi).setConnectionInfo(info);
    }
}
