package com.melsatra.mynetvue4.devsettings;

import static com.melsatra.mynetvue4.Session.binding;
import static com.melsatra.mynetvue4.Session.until;

import android.app.Activity;
import android.app.Fragment;
import android.view.View;

import com.melsatra.mynetvue4.DeviceSettingsBinding;
import com.melsatra.mynetvue4.HomeBinding;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.Session;
import com.melsatra.mynetvue4.StandIns;
import com.melsatra.mynetvue4.ui.devsettings.main.DeviceSettingsMainPresenter;
import com.melsatra.mynetvue4.ui.home.HomeActivity;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;
import com.melsatra.stubs.server.WebApiServer;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;

import org.junit.rules.ExternalResource;
import org.junit.rules.TestRule;

import java.util.function.Consumer;

/**
 * An owner of the stand-in camera, logged in, with the device settings hub open as the player opens it; each
 * settings screen is then started from the hub's own presenter.
 */
final class DevSession {
    final WebApiServer web = StandIns.get().web;
    final long deviceId;
    final Activity hub;
    final DeviceSettingsBinding hubBinding;

    /** Logs in a new owner of the camera; clientVersion picks the web API (>= 4) or the camera plugin screens. */
    DevSession(String user, int clientVersion) throws Exception {
        this(user, clientVersion, null);
    }

    /**
     * With a serial, the owner has that web-only device instead of the camera (its state starts fresh), or with
     * StandIns.OLD_CAMERA_SERIAL the old-firmware camera.
     */
    DevSession(String user, int clientVersion, String serial) throws Exception {
        if (serial == null) {
            StandIns.get().ownerWithCamera(user, Session.PASSWORD);
        } else if (serial.equals(StandIns.OLD_CAMERA_SERIAL)) {
            StandIns.get().ownerWithOldCamera(user, Session.PASSWORD);
        } else {
            Session.ownerOf(user, serial);
        }
        HomeActivity home = Session.logInAtHome(user, Session.PASSWORD);
        HomeBinding homeBinding = binding(home);
        until("the camera on home", () -> Session.homeDevices(homeBinding).getCount() == 1);
        NVLocalDeviceNode node = Session.homeDevices(homeBinding).getNode(0);
        deviceId = node.deviceID;
        web.deviceRecord(deviceId).put("CTV", clientVersion);
        hub = Session.openDeviceSettings(home, node);
        hubBinding = binding(hub);
        until("hub refreshed the node", () -> hubBinding.getModel().deviceNode.clientVersion == clientVersion);
    }

    /** Starts a settings screen the way the hub's entry does; returns it. */
    Activity open(Consumer<DeviceSettingsMainPresenter> entry) {
        entry.accept(hubBinding.getPresenter());
        return Session.follow(hub, "settings screen");
    }

    /** As open, for a screen with a pull-to-refresh list. */
    <T extends Activity> T openWithInstantPull(Class<T> type, Consumer<DeviceSettingsMainPresenter> entry) {
        entry.accept(hubBinding.getPresenter());
        return Session.startedWithInstantPull(type);
    }

    long putCount() {
        return web.requests().stream().filter(r -> r.startsWith("PUT /v1/device/" + deviceId + "/function")).count();
    }

    /** The "function" object of the app's last PUT /v1/device/{id}/function. */
    com.fasterxml.jackson.databind.JsonNode lastPutFunction() throws Exception {
        String put = null;
        for (String r : web.requests()) {
            if (r.startsWith("PUT /v1/device/" + deviceId + "/function ")) {
                put = r;
            }
        }
        if (put == null) {
            throw new AssertionError("no function PUT");
        }
        return new com.fasterxml.jackson.databind.ObjectMapper()
                .readTree(put.substring(put.indexOf(' ', 4) + 1)).get("function");
    }

    /**
     * Spinners fire their listener only when the selection changes, as on a device (the chime screen re-selects
     * inside it), while the rule is on.
     */
    static TestRule realSpinners() {
        return new ExternalResource() {
            @Override
            protected void before() {
                System.setProperty("robolectric.useRealSpinnerSelection", "true");
            }

            @Override
            protected void after() {
                System.clearProperty("robolectric.useRealSpinnerSelection");
            }
        };
    }

    /** No progress dialog (a dialog without buttons) is up on the screen. */
    static boolean idle(Activity activity) {
        for (Fragment f : activity.getFragmentManager().getFragments()) {
            if (f instanceof NVDialogFragment && f.isAdded()) {
                View button = ((NVDialogFragment) f).getContentView().findViewById(R.id.positive_btn);
                if (button == null || button.getVisibility() != View.VISIBLE) {
                    return false;
                }
            }
        }
        return true;
    }
}
