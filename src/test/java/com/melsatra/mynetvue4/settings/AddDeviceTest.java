package com.melsatra.mynetvue4.settings;

import static com.melsatra.mynetvue4.Session.binding;
import static com.melsatra.mynetvue4.Session.dialog;
import static com.melsatra.mynetvue4.Session.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.melsatra.mynetvue4.HomeBinding;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.Session;
import com.melsatra.mynetvue4.StandIns;
import com.melsatra.mynetvue4.base.TestNVApplication;
import com.melsatra.mynetvue4.databinding.AddDevEnterDeviceIdActivityBinding;
import com.melsatra.mynetvue4.databinding.AddDevFindDevActivityBinding;
import com.melsatra.mynetvue4.databinding.AddDevScanQrCodeActivityBinding;
import com.melsatra.mynetvue4.databinding.AddDevSsidPwdActivityBinding;
import com.melsatra.mynetvue4.ui.adddev.EnterDeviceIdActivity;
import com.melsatra.mynetvue4.ui.adddev.RegisterDeviceActivity;
import com.melsatra.mynetvue4.ui.adddev.ScanQrCodeActivity;
import com.melsatra.mynetvue4.ui.adddev.SsidPwdActivity;
import com.melsatra.mynetvue4.ui.adddev.pojo.ActionType;
import com.melsatra.mynetvue4.ui.adddev.pojo.ConnectType;
import com.melsatra.mynetvue4.ui.adddev.pojo.DeviceType;
import com.melsatra.mynetvue4.ui.adddev.pojo.RegisterDeviceStatus;
import com.melsatra.mynetvue4.ui.home.HomeActivity;
import com.melsatra.stubs.server.WebApiServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Adding a device (issue 8): by serial number against the web stand-in, the ID check, the Wi-Fi QR code. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestNVApplication.class)
public class AddDeviceTest {
    private static final String SERIAL = "AA0109TSETADD001";

    @Test
    public void deviceAddedBySerialNumberIsListedOnHome() throws Exception {
        WebApiServer web = StandIns.get().web;
        Session.newUser("tset_adder");
        web.announceDevice(SERIAL, null, null, "key-add-1", "{}");
        HomeActivity home = Session.logInAtHome("tset_adder", Session.PASSWORD);

        EnterDeviceIdActivity.start(home, DeviceType.VUEBELL);
        Activity enter = Session.follow(home, "serial number screen");
        AddDevEnterDeviceIdActivityBinding enterBinding = binding(enter);
        enterBinding.deviceIdEt.setText(SERIAL);
        enterBinding.bottomBtn.performClick();
        Activity register = Session.follow(enter, "register screen");
        assertEquals(RegisterDeviceActivity.class, register.getClass());
        AddDevFindDevActivityBinding registerBinding = binding(register);
        until("device registered", () -> registerBinding.getModel().mStatus.get() == RegisterDeviceStatus.SUCCESS);

        registerBinding.bottomBtn.performClick();
        Activity listed = Session.follow(register, "home after adding");
        assertEquals(HomeActivity.class, listed.getClass());
        HomeBinding homeBinding = binding(listed);
        until("home lists the new device", () -> Session.homeDevices(homeBinding).getCount() == 1);
        assertEquals(SERIAL, Session.homeDevices(homeBinding).getNode(0).serialNumber);
    }

    @Test
    public void serialNumberOfWrongLengthShowsTheAppsMessage() throws Exception {
        Session.newUser("tset_badid");
        HomeActivity home = Session.logInAtHome("tset_badid", Session.PASSWORD);
        EnterDeviceIdActivity.start(home, DeviceType.VUEBELL);
        Activity enter = Session.follow(home, "serial number screen");
        AddDevEnterDeviceIdActivityBinding enterBinding = binding(enter);
        enterBinding.deviceIdEt.setText("AA0109TSET");
        enterBinding.bottomBtn.performClick();
        assertNotNull("no dialog", dialog(enter, "dialog"));
        assertEquals(enter.getString(R.string.add_dev_id_error_tips), Session.dialogText(enter, "dialog"));
        assertFalse(enter.isFinishing());
    }

    @Test
    public void qrCodeForTheCameraHoldsWifiNameAndPassword() throws Exception {
        Session.newUser("tset_qr");
        HomeActivity home = Session.logInAtHome("tset_qr", Session.PASSWORD);
        SsidPwdActivity.start(home, DeviceType.VUEBELL, "HomeNet", ActionType.ADD_DEV, ConnectType.WIRELESS);
        Activity ssid = Session.follow(home, "Wi-Fi password screen");
        AddDevSsidPwdActivityBinding ssidBinding = binding(ssid);
        ssidBinding.ssidPwd.setText("pass-1234");
        ssidBinding.bottomBtn.performClick();
        Activity scan = Session.follow(ssid, "QR code screen");
        assertEquals(ScanQrCodeActivity.class, scan.getClass());
        AddDevScanQrCodeActivityBinding scanBinding = binding(scan);

        String text = decode(((BitmapDrawable) scanBinding.qrCodeImage.getDrawable()).getBitmap());
        String[] lines = text.split("\n", 3);
        assertEquals("HomeNet", lines[0]);
        assertEquals("pass-1234", lines[1]);
        JSONObject keys = new JSONObject(lines[2]);
        assertEquals(scanBinding.getModel().mQrKeyId, keys.getString("keyid"));
        assertEquals(scanBinding.getModel().mQrKeySecret, keys.getString("keysecret"));
    }

    /** Reads the QR code as a camera sees it on the screen: transparent pixels show the white background. */
    private static String decode(Bitmap bitmap) throws Exception {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            if ((pixels[i] >>> 24) == 0) {
                pixels[i] = 0xffffffff;
            }
        }
        RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }
}
