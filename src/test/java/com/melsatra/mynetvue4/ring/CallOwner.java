package com.melsatra.mynetvue4.ring;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.melsatra.client.api.AccountManager;
import com.melsatra.client.api.DeviceManager;
import com.melsatra.client.api.ManagerService;
import com.melsatra.mynetvue4.StandIns;
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.base.NVClientKeyManager;
import com.melsatra.mynetvue4.utils.NVUtils;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;
import com.renviza.android.common.webapi.api.pojo.request.NVRestAPIGetDevicesRequest;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** A camera owner logged in as the login screen does it, the owner's device nodes as home loads them, and polling. */
final class CallOwner {
    static final String PASSWORD = "Secret123";

    private CallOwner() {
    }

    /**
     * A new owner of the stand-in camera, logged in through the app's AccountManager; returns the app. The
     * vsync clock is paused (frames come as await advances the clock): the player's DisplayRefresher asks for
     * the next frame in each frame, which an unpaused Robolectric Choreographer runs at once, so the main
     * looper would never go idle.
     */
    static NVApplication login(String username) throws Exception {
        ShadowChoreographer.setPaused(true);
        StandIns.get().ownerWithCamera(username, PASSWORD);
        NVApplication app = (NVApplication) RuntimeEnvironment.getApplication();
        AccountManager accounts = ManagerService.getManager(ManagerService.MANAGER_TYPE_ACCOUNT, app);
        accounts.login(username, PASSWORD, NVUtils.getLocale(app));
        app.setLogined(true);
        app.createUserComponent(new NVClientKeyManager(app));
        return app;
    }

    /** The node of a serial from the device-list load the home screen runs. */
    static NVLocalDeviceNode node(NVApplication app, String serial) throws Exception {
        DeviceManager devices = ManagerService.getManager(ManagerService.MANAGER_TYPE_DEVICE, app);
        for (NVLocalDeviceNode node : devices.getListSync(NVRestAPIGetDevicesRequest.NVGetDevicesCallType.all)) {
            if (serial.equals(node.serialNumber)) {
                return node;
            }
        }
        throw new AssertionError(serial + " not in the device list");
    }

    /** Builds the Activity the app starts next (through startActivity; waits up to 10 s), or fails if it starts another. */
    static <T extends Activity> ActivityController<T> started(Class<T> type) throws InterruptedException {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 10000);
        if (next[0] == null || !type.getName().equals(next[0].getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + ", started " + next[0]);
        }
        return Robolectric.buildActivity(type, next[0]).setup();
    }

    /** Polls (running the main looper, its clock kept near real time) until the condition holds or the deadline passes. */
    static boolean await(BooleanSupplier condition, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            Thread.sleep(20);
        }
    }
}
