package com.melsatra.mynetvue4.services;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.ViewGroup;

import com.melsatra.client.api.AccountManager;
import com.melsatra.client.api.ManagerService;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.Screens;
import com.melsatra.mynetvue4.StandIns;
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.base.NVClientKeyManager;
import com.melsatra.stubs.server.WebApiServer;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Steps the service tests share: a user logged in as the login screen leaves the app, waiting, bindings. */
final class Session {
    static final String PASSWORD = "secret123";
    private static final long TIMEOUT_MS = 20_000;

    private Session() {
    }

    /** Adds the user to the web stand-in, logs in through the app's AccountManager and makes the user component. */
    static NVApplication logIn(String username) throws Exception {
        NVApplication app = (NVApplication) RuntimeEnvironment.getApplication();
        WebApiServer web = StandIns.get().web;
        if (web.userId(username) == 0) {
            web.addUser(username, PASSWORD, username + "@example.com");
        }
        // ManagerService keeps its managers (and their REST client) from the Application of an earlier test
        Field managers = ManagerService.class.getDeclaredField("MANAGERS");
        managers.setAccessible(true);
        ((Map<?, ?>) managers.get(null)).clear();
        AccountManager accounts = ManagerService.getManager(ManagerService.MANAGER_TYPE_ACCOUNT, app);
        accounts.login(username, PASSWORD, "en");
        app.setLogined(true);
        app.createUserComponent(new NVClientKeyManager(app));
        // the meta-data the play-services AAR's manifest adds in a Gradle build; push status checks read it
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData
                .putInt("com.google.android.gms.version", app.getResources().getInteger(R.integer.google_play_services_version));
        return app;
    }

    /**
     * Makes the serial a camera without owner on the web stand-in. Tests of this JVM that ran before may have given
     * the stand-in camera to their user, and the stand-in has no test control that takes it back.
     */
    static void announceWithoutOwner(String serial, String address, String key) throws ReflectiveOperationException {
        WebApiServer web = StandIns.get().web;
        long id = web.announceDevice(serial, null, address, key, "{}");
        synchronized (web) {
            Field devices = WebApiServer.class.getDeclaredField("devices");
            devices.setAccessible(true);
            Object device = ((Map<?, ?>) devices.get(web)).get(id);
            Field owner = device.getClass().getDeclaredField("ownerId");
            owner.setAccessible(true);
            owner.setLong(device, 0L);
        }
    }

    /** Runs the main looper with real time until the condition holds; rx io work runs on real threads meanwhile. */
    static void until(String what, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + TIMEOUT_MS;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting for: " + what);
            }
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until the app asked for a new Activity, then starts the ones it asks for; returns the last. */
    static Activity followStarted(Activity from, String what) {
        until(what, () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return Screens.follow(from);
    }

    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T binding(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        return (T) DataBindingUtil.getBinding(content.getChildAt(0));
    }
}
