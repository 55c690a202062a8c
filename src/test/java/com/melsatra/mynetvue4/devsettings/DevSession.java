package com.melsatra.mynetvue4.devsettings;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.melsatra.client.api.AccountManager;
import com.melsatra.client.api.ManagerService;
import com.melsatra.mynetvue4.DeviceSettingsBinding;
import com.melsatra.mynetvue4.HomeBinding;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.Screens;
import com.melsatra.mynetvue4.StandIns;
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.base.NVClientKeyManager;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.router.IntentBuilder;
import com.melsatra.mynetvue4.ui.devsettings.main.DeviceSettingsMainActivity;
import com.melsatra.mynetvue4.ui.devsettings.main.DeviceSettingsMainPresenter;
import com.melsatra.mynetvue4.ui.home.HomeActivity;
import com.melsatra.mynetvue4.ui.home.vuebell.HomeDeviceAdapter;
import com.melsatra.mynetvue4.ui.player.MediaPlayerActivity;
import com.melsatra.mynetvue4.utils.NVUtils;
import com.melsatra.mynetvue4.utils.PreferencesUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;
import com.melsatra.stubs.server.WebApiServer;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebUserLoginResponse;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowLooper;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.lang.reflect.Field;
import java.util.Map;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/**
 * An owner of the stand-in camera, logged in as LoginPresenter does, with the device settings hub open as the
 * player opens it; each settings screen is then started from the hub's own presenter.
 */
final class DevSession {
    private static final long TIMEOUT_MS = 15_000;

    final WebApiServer web = StandIns.get().web;
    final long deviceId;
    final Activity hub;
    final DeviceSettingsBinding hubBinding;

    /** Logs in a new owner of the camera; clientVersion picks the web API (>= 4) or the camera plugin screens. */
    DevSession(String user, int clientVersion) throws Exception {
        this(user, clientVersion, null);
    }

    /** With a serial, the owner has that web-only device instead of the camera (its state starts fresh). */
    DevSession(String user, int clientVersion, String serial) throws Exception {
        if (serial == null) {
            StandIns.get().ownerWithCamera(user, "secret123");
        } else {
            web.addUser(user, "secret123", user + "@example.com");
            web.addDevice(user, serial, "Porch", null, "", "key-" + serial, "{}");
        }
        HomeActivity home = logIn(user, "secret123");
        HomeBinding homeBinding = binding(home);
        until("the camera on home", () -> adapter(homeBinding).getCount() == 1);
        NVLocalDeviceNode node = adapter(homeBinding).getNode(0);
        deviceId = node.deviceID;
        web.deviceRecord(deviceId).put("CTV", clientVersion);

        MediaPlayerActivity.start(home, node);
        Intent player = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        long key = new ExtrasParser(player).deviceControllerKey();
        new IntentBuilder(home, DeviceSettingsMainActivity.class).deviceNode(node).deviceControllerKey(key)
                .newTask().clearTop().start(home);
        hub = followStarted(home, "settings hub");
        hubBinding = binding(hub);
        until("hub refreshed the node", () -> hubBinding.getModel().deviceNode.clientVersion == clientVersion);
    }

    /** Starts a settings screen the way the hub's entry does; returns it. */
    Activity open(Consumer<DeviceSettingsMainPresenter> entry) {
        entry.accept(hubBinding.getPresenter());
        return followStarted(hub, "settings screen");
    }

    /** As open, for a screen with a pull-to-refresh list. */
    <T extends Activity> T openWithInstantPull(Class<T> type, Consumer<DeviceSettingsMainPresenter> entry) {
        entry.accept(hubBinding.getPresenter());
        return followWithInstantPull(type, "settings screen");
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

    /** A field the screen keeps to itself (the light screens bind no model). */
    @SuppressWarnings("unchecked")
    static <T> T field(Object owner, String name) {
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return (T) f.get(owner);
            } catch (NoSuchFieldException e) {
                // declared further up
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no field " + name + " in " + owner.getClass());
    }

    static HomeDeviceAdapter adapter(HomeBinding binding) {
        return (HomeDeviceAdapter) binding.devicePager.getAdapter();
    }

    /** Runs the main looper (clock moving with real time) until the condition holds. */
    static void until(String what, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + TIMEOUT_MS;
        while (true) {
            step();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting for: " + what);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Runs the due main-thread work, then moves the clock on by 10 ms; unlike an idle it ends while a view animation
     * reposts itself (the pull-to-refresh scroller).
     */
    private static void step() {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        for (int i = 0; i < 1000 && !main.isIdle(); i++) {
            main.runOneTask();
        }
        ShadowSystemClock.advanceBy(Duration.ofMillis(10));
    }

    /**
     * Starts the list screen the app asked for. Its pull-to-refresh header scrolls by re-posting itself until its
     * Scroller's time is over while Robolectric's clock stands still: zero durations, set before onStart, end it.
     */
    static <T extends Activity> T followWithInstantPull(Class<T> type, String what) {
        until(what, () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (!type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("started " + intent.getComponent());
        }
        return withInstantPull(type, intent);
    }

    static <T extends Activity> T withInstantPull(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).create();
        PtrFrameLayout ptr = find(screen.get().getWindow().getDecorView(), PtrFrameLayout.class);
        ptr.setDurationToCloseHeader(0);
        ptr.setDurationToClose(0);
        return screen.start().postCreate(null).resume().visible().get();
    }

    static <V> V find(View view, Class<V> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static Activity followStarted(Activity from, String what) {
        until(what, () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return Screens.follow(from);
    }

    /** The dialog shown through DialogUtils under a tag, or null. */
    static NVDialogFragment dialog(Activity activity, String tag) {
        Fragment f = activity.getFragmentManager().findFragmentByTag(tag);
        return f instanceof NVDialogFragment && f.isAdded() ? (NVDialogFragment) f : null;
    }

    /** No progress dialog (a dialog without buttons) is up on the screen. */
    static boolean idle(Activity activity) {
        for (Fragment f : activity.getFragmentManager().getFragments()) {
            if (f instanceof NVDialogFragment && f.isAdded()) {
                android.view.View button = ((NVDialogFragment) f).getContentView().findViewById(R.id.positive_btn);
                if (button == null || button.getVisibility() != android.view.View.VISIBLE) {
                    return false;
                }
            }
        }
        return true;
    }

    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T binding(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        return (T) DataBindingUtil.getBinding(content.getChildAt(0));
    }

    private static HomeActivity logIn(String username, String password) throws Exception {
        NVApplication app = (NVApplication) RuntimeEnvironment.getApplication();
        // ManagerService keeps its managers (and their REST client) across the tests' Applications
        Field managers = ManagerService.class.getDeclaredField("MANAGERS");
        managers.setAccessible(true);
        ((Map<?, ?>) managers.get(null)).clear();
        AccountManager accounts = ManagerService.getManager(ManagerService.MANAGER_TYPE_ACCOUNT, app);
        NVLocalWebUserLoginResponse response = accounts.login(username, password, NVUtils.getLocale(app));
        app.setLogined(true);
        PreferencesUtils.setUpdatedToNewServer(app, response.inNewServer);
        PreferencesUtils.setTempPwdState(app, response.isTempPassword);
        app.createUserComponent(new NVClientKeyManager(app));
        Bundle meta = shadowOf(app.getPackageManager())
                .getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData;
        meta.putInt("com.google.android.gms.version", app.getResources().getInteger(R.integer.google_play_services_version));
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }
}
