package com.melsatra.mynetvue4.live;

import com.melsatra.client.api.AccountManager;
import com.melsatra.client.api.DeviceManager;
import com.melsatra.client.api.ManagerService;
import com.melsatra.mynetvue4.StandIns;
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.base.NVClientKeyManager;
import com.melsatra.mynetvue4.utils.NVUtils;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;
import com.renviza.android.common.webapi.api.pojo.request.NVRestAPIGetDevicesRequest;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

/** Logs a camera owner in the way LoginPresenter does, and finds the camera's node through the app. */
final class LiveLogin {
    static final String PASSWORD = "Secret123";

    private LiveLogin() {
    }

    /** A new owner of the stand-in camera, logged in through the app's AccountManager; returns the app. */
    static NVApplication owner(String username) throws Exception {
        StandIns.get().ownerWithCamera(username, PASSWORD);
        NVApplication app = (NVApplication) RuntimeEnvironment.getApplication();
        AccountManager accounts = ManagerService.getManager(ManagerService.MANAGER_TYPE_ACCOUNT, app);
        accounts.login(username, PASSWORD, NVUtils.getLocale(app));
        app.setLogined(true);
        app.createUserComponent(new NVClientKeyManager(app));
        return app;
    }

    /** The stand-in camera's node as the home screen's list load gives it (web record merged with LAN discovery). */
    static NVLocalDeviceNode cameraNode(NVApplication app) throws Exception {
        DeviceManager devices = ManagerService.getManager(ManagerService.MANAGER_TYPE_DEVICE, app);
        for (NVLocalDeviceNode node : devices.getListSync(NVRestAPIGetDevicesRequest.NVGetDevicesCallType.all)) {
            if (StandIns.CAMERA_SERIAL.equals(node.serialNumber)) {
                return node;
            }
        }
        throw new AssertionError("camera not in the device list");
    }

    /** Polls (running the main looper) until the condition holds or the deadline passes. */
    static boolean await(BooleanSupplier condition, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            ShadowLooper.idleMainLooper();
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
