package com.melsatra.mynetvue4.settings;

import static com.melsatra.mynetvue4.Session.binding;
import static com.melsatra.mynetvue4.Session.dialog;
import static com.melsatra.mynetvue4.Session.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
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
import com.melsatra.stubs.camera.CameraStandIn;
import com.melsatra.stubs.server.WebApiServer;

import java.util.EnumMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * Adding a device: by serial number typed or scanned against the web stand-in, a registration the
 * server refuses, the ID check, the Wi-Fi QR code, the move of a device still on the old server and the
 * firmware-update tips.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestNVApplication.class)
public class AddDeviceTest {
    /**
     * Serial announced in the first test only; the other tests announce or own serials of their
     * own.
     */
    private static final String SERIAL = "AA0109TSETADD001";
    /**
     * Intent action of the ZXing Barcode Scanner app; the scan test registers a capture activity
     * for it and checks that the serial screen starts it.
     */
    private static final String SCAN_ACTION = "com.google.zxing.client.android.SCAN";

    @Test
    public void deviceAddedBySerialNumberIsListedOnHome() throws Exception {
        WebApiServer web = StandIns.get().web;
        Session.newUser("tset_adder");
        // The serial is announced with no firmware or address, only a key and an empty JSON
        // object, and with no owner set up, unlike ownerOf in the next test.
        web.announceDevice(SERIAL, null, null, "key-add-1", "{}");
        HomeActivity home = Session.logInAtHome("tset_adder", Session.PASSWORD);

        // serialTyped returns the serial number screen; the register screen is the one that screen
        // starts.
        Activity register = Session.follow(serialTyped(home, SERIAL), "register screen");
        assertEquals(RegisterDeviceActivity.class, register.getClass());
        AddDevFindDevActivityBinding registerBinding = binding(register);
        // Registration goes on after the screen is shown, so the status is awaited rather than
        // asserted.
        until("device registered", () -> registerBinding.getModel().mStatus.get() == RegisterDeviceStatus.SUCCESS);

        // On success the bottom button leads back to home, and that home must list only the
        // registered serial.
        registerBinding.bottomBtn.performClick();
        Activity listed = Session.follow(register, "home after adding");
        assertEquals(HomeActivity.class, listed.getClass());
        HomeBinding homeBinding = binding(listed);
        until("home lists the new device", () -> Session.homeDevices(homeBinding).getCount() == 1);
        assertEquals(SERIAL, Session.homeDevices(homeBinding).getNode(0).serialNumber);
    }

    @Test
    public void deviceOwnedByAnotherUserIsRefusedWithTheAppsMessageAndNotListed() throws Exception {
        String serial = "AA0109TSETOWND01";
        WebApiServer web = StandIns.get().web;
        // The serial already has an owner, so the late user's registration reaches the server and
        // is refused there.
        Session.ownerOf("tset_first_owner", serial);
        Session.newUser("tset_late");
        HomeActivity home = Session.logInAtHome("tset_late", Session.PASSWORD);
        RegisterDeviceActivity register = (RegisterDeviceActivity) Session.follow(serialTyped(home, serial), "register screen");
        AddDevFindDevActivityBinding registerBinding = binding(register);

        // The refusal arrives as a dialog tagged tips; its appearance marks the end of the
        // request.
        until("refusal shown", () -> dialog(register, "tips") != null);
        // A POST to device 0 carrying the serial shows the refusal came back from the server.
        assertTrue(web.requests().stream().anyMatch(r -> r.startsWith("POST /v1/device/0 ") && r.contains(serial)));
        // The dialog shows the app's own string for error code 12, and the model's status and tips
        // switch to the failure state.
        assertEquals(register.getString(R.string.error_code_12), Session.dialogText(register, "tips"));
        assertEquals(RegisterDeviceStatus.FAILED, registerBinding.getModel().mStatus.get());
        assertEquals(register.getString(R.string.add_dev_fail_tips), registerBinding.getModel().mTips.get());
        Session.confirm(register, "tips");
        // Once the dialog is confirmed, back from the failed screen finishes it.
        register.onBackClick(registerBinding.bottomBtn);
        assertTrue(register.isFinishing());

        // A home built anew loads the list from the server, so an empty list means the refused
        // device was never attached to this user.
        HomeBinding fresh = binding(Robolectric.buildActivity(HomeActivity.class).setup().get());
        until("home loads an empty list", () -> fresh.emptyTv.getVisibility() == View.VISIBLE);
        assertEquals(0, Session.homeDevices(fresh).getCount());
    }

    @Test
    public void serialNumberOfWrongLengthShowsTheAppsMessage() throws Exception {
        Session.newUser("tset_badid");
        HomeActivity home = Session.logInAtHome("tset_badid", Session.PASSWORD);
        // The typed value has 10 characters, fewer than the 16 of the serials typed or scanned
        // elsewhere in this class; the screen answers with its own dialog and stays open.
        Activity enter = serialTyped(home, "AA0109TSET");
        assertNotNull("no dialog", dialog(enter, "dialog"));
        assertEquals(enter.getString(R.string.add_dev_id_error_tips), Session.dialogText(enter, "dialog"));
        assertFalse(enter.isFinishing());
    }

    @Test
    public void qrCodeForTheCameraHoldsWifiNameAndPassword() throws Exception {
        Session.newUser("tset_qr");
        HomeActivity home = Session.logInAtHome("tset_qr", Session.PASSWORD);
        // The SSID comes in as a start argument; only the password is typed on the screen.
        SsidPwdActivity.start(home, DeviceType.VUEBELL, "HomeNet", ActionType.ADD_DEV, ConnectType.WIRELESS);
        Activity ssid = Session.follow(home, "Wi-Fi password screen");
        AddDevSsidPwdActivityBinding ssidBinding = binding(ssid);
        ssidBinding.ssidPwd.setText("pass-1234");
        ssidBinding.bottomBtn.performClick();
        Activity scan = Session.follow(ssid, "QR code screen");
        assertEquals(ScanQrCodeActivity.class, scan.getClass());
        AddDevScanQrCodeActivityBinding scanBinding = binding(scan);

        // The QR image is taken from the ImageView's bitmap, as a camera would see it on screen.
        String text = decode(((BitmapDrawable) scanBinding.qrCodeImage.getDrawable()).getBitmap());
        // The text is SSID, password, then a JSON object with the key pair; the limit of 3 keeps
        // the JSON whole even if it holds newlines.
        String[] lines = text.split("\n", 3);
        assertEquals("HomeNet", lines[0]);
        assertEquals("pass-1234", lines[1]);
        JSONObject keys = new JSONObject(lines[2]);
        // The key id and secret in the code must be the ones the screen's model holds.
        assertEquals(scanBinding.getModel().mQrKeyId, keys.getString("keyid"));
        assertEquals(scanBinding.getModel().mQrKeySecret, keys.getString("keysecret"));
    }

    @Test
    public void scannedBarcodeFillsTheSerialNumberAndTheDeviceIsRegistered() throws Exception {
        String serial = "AA0109TSETSCAN01";
        WebApiServer web = StandIns.get().web;
        Session.newUser("tset_scan");
        web.announceDevice(serial, null, null, "key-scan-1", "{}");
        HomeActivity home = Session.logInAtHome("tset_scan", Session.PASSWORD);
        // a Barcode Scanner app is installed: its capture screen takes the SCAN intent
        ComponentName scanner = new ComponentName("com.google.zxing.client.android", "com.google.zxing.client.android.CaptureActivity");
        // Robolectric resolves intents only against activities and filters it was told of, so a
        // capture activity with a SCAN and DEFAULT filter stands for the installed scanner.
        ShadowPackageManager packages = shadowOf(home.getPackageManager());
        packages.addActivityIfNotPresent(scanner);
        IntentFilter filter = new IntentFilter(SCAN_ACTION);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        packages.addIntentFilterForActivity(scanner, filter);

        EnterDeviceIdActivity.start(home, DeviceType.VUEBELL);
        Activity enter = Session.follow(home, "serial number screen");
        // The QR button starts the scan for a result.
        enter.findViewById(R.id.qr_code_btn).performClick();
        ShadowActivity.IntentForResult scan = shadowOf(enter).getNextStartedActivityForResult();
        assertNotNull("no scan started", scan);
        assertEquals(SCAN_ACTION, scan.intent.getAction());
        // The intent is pinned to the scanner's package rather than left open to any app.
        assertEquals(scanner.getPackageName(), scan.intent.getPackage());
        // The scan intent must also be the next started activity, compared by action, package and
        // the other filter fields, so the scanner and not a screen of the app was launched.
        assertTrue("the scanner app, not a screen of ours", scan.intent.filterEquals(shadowOf(enter).getNextStartedActivity()));
        // The scanner's reply reaches the serial screen with RESULT_OK, carrying the serial as
        // SCAN_RESULT in CODE_128 format; the screen copies it into the ID field.
        shadowOf(enter).receiveResult(scan.intent, Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", serial).putExtra("SCAN_RESULT_FORMAT", "CODE_128"));
        AddDevEnterDeviceIdActivityBinding enterBinding = binding(enter);
        assertEquals(serial, enterBinding.deviceIdEt.getText().toString());

        // Next from the filled field leads to the register screen, as with a typed serial.
        enterBinding.bottomBtn.performClick();
        Activity register = Session.follow(enter, "register screen");
        AddDevFindDevActivityBinding registerBinding = binding(register);
        until("device registered", () -> registerBinding.getModel().mStatus.get() == RegisterDeviceStatus.SUCCESS);
        assertTrue(web.requests().stream().anyMatch(r -> r.startsWith("POST /v1/device/0 ") && r.contains(serial)));
    }

    @Test
    public void deviceOnTheOldServerIsMovedWhenTheUserAgreesThenRegistered() throws Exception {
        String serial = "AA0109TSETMOVE01";
        WebApiServer web = StandIns.get().web;
        Session.newUser("tset_mover");
        // announceDevice returns the record's id, used below for the PUT path and the record
        // reads.
        long id = web.announceDevice(serial, null, null, "key-move-1", "{}");
        // The record starts with NS false; after the move it must read true.
        web.deviceRecord(id).put("NS", false);
        HomeActivity home = Session.logInAtHome("tset_mover", Session.PASSWORD);
        Activity register = Session.follow(serialTyped(home, serial), "register screen");
        AddDevFindDevActivityBinding registerBinding = binding(register);

        // The app asks before moving: the tips dialog appears, and at that point no PUT to the
        // device has been logged.
        until("move tips", () -> dialog(register, "dialog info") != null);
        assertEquals(register.getString(R.string.transfer_device_tips), Session.dialogText(register, "dialog info"));
        String move = "PUT /v1/device/" + id;
        // Log entries are matched whole here, so the PUT is logged as exactly the method and path.
        assertFalse("moved before the user agreed", web.requests().contains(move));
        Session.confirm(register, "dialog info");
        String moved = register.getString(R.string.transfer_device_success);
        // The move's success is shown in a second dialog, waited for by its text.
        until("move done", () -> moved.equals(Session.dialogText(register, "dialog")));
        assertTrue(web.requests().contains(move));
        // While that dialog is up the status is still REGISTERING; SUCCESS is awaited only after
        // it is confirmed.
        assertEquals(RegisterDeviceStatus.REGISTERING, registerBinding.getModel().mStatus.get());

        Session.confirm(register, "dialog");
        until("device registered", () -> registerBinding.getModel().mStatus.get() == RegisterDeviceStatus.SUCCESS);
        assertTrue(web.deviceRecord(id).path("NS").asBoolean());
    }

    @Test
    public void cameraFoundWithOldFirmwareShowsTheUpdateTipsBeforeGoingHome() throws Exception {
        WebApiServer web = StandIns.get().web;
        CameraStandIn camera = StandIns.get().camera;
        long id = web.announceDevice(StandIns.CAMERA_SERIAL, "0701001010", camera.getAddress(), StandIns.CAMERA_KEY, "{}");
        web.releaseDevice(StandIns.CAMERA_SERIAL);
        web.deviceRecord(id).put("NF", WebApiServer.DEFAULT_FIRMWARE);
        Session.newUser("tset_oldfw");
        HomeActivity home = Session.logInAtHome("tset_oldfw", Session.PASSWORD);
        // The camera's config keys are saved so the finally block can put them back.
        String keyId = camera.getConfigKeyId();
        String keySecret = camera.getConfigKeySecret();
        try {
            // Camera and register screen get the same key pair, so the keys the app registers with
            // match the camera's.
            camera.setConfigKeys("k8", "s8fw");
            RegisterDeviceActivity.start(home, DeviceType.VUEBELL, "k8", "s8fw");
            Activity register = Session.follow(home, "register screen");
            AddDevFindDevActivityBinding registerBinding = binding(register);
            until("device registered", () -> registerBinding.getModel().mStatus.get() == RegisterDeviceStatus.SUCCESS);
            // The tips dialog follows the SUCCESS status.
            until("update tips", () -> dialog(register, "dialog") != null);
            assertEquals(register.getString(R.string.add_dev_update_tips), Session.dialogText(register, "dialog"));
            // No activity start is pending while the tips are up; home is started only once they
            // are confirmed.
            assertEquals("home waits for the tips", null, shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
            Session.confirm(register, "dialog");
            Session.nextStarted(HomeActivity.class);
        } finally {
            camera.setConfigKeys(keyId, keySecret);
            web.announceDevice(StandIns.CAMERA_SERIAL, CameraStandIn.DEFAULT_FIRMWARE, camera.getAddress(), StandIns.CAMERA_KEY, "{}");
        }
    }

    /** Reads the QR code as a camera sees it on the screen: transparent pixels show the white background. */
    private static String decode(Bitmap bitmap) throws Exception {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // One ARGB int per pixel; getPixels with a stride of width fills the array row by row.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            // Alpha sits in the top 8 bits and is 0 for fully transparent pixels;
            // RGBLuminanceSource looks only at the RGB bits, so such a pixel with RGB 0 would read
            // as black.
            if ((pixels[i] >>> 24) == 0) {
                pixels[i] = 0xffffffff;
            }
        }
        RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        // the drawn code is whole and square-on: read it as such (the general detector misses some random keys)
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.PURE_BARCODE, Boolean.TRUE);
        // HybridBinarizer turns the luminance into black and white before QRCodeReader decodes; a
        // failed decode throws and fails the test.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source)), hints).getText();
    }

    /** Opens the serial number screen from home, types a serial and presses next; returns that screen. */
    private static Activity serialTyped(HomeActivity home, String serial) {
        // Starts the screen from home and follows to it, so the caller can follow on from the
        // returned screen to whatever its next button starts.
        EnterDeviceIdActivity.start(home, DeviceType.VUEBELL);
        Activity enter = Session.follow(home, "serial number screen");
        AddDevEnterDeviceIdActivityBinding enterBinding = binding(enter);
        enterBinding.deviceIdEt.setText(serial);
        enterBinding.bottomBtn.performClick();
        return enter;
    }
}
