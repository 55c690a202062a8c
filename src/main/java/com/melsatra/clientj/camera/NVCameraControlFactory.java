package com.melsatra.clientj.camera;

import com.melsatra.clientj.camera.control.NVCameraControlCallbackInterf;
import com.melsatra.clientj.camera.control.NVCameraControllerInterf;
import com.melsatra.clientj.camera.control.NVCameraFinderCallbackInterf;
import com.melsatra.clientj.camera.control.NVCameraFinderInterf;
import com.melsatra.clientj.camera.control.NVCameraShortMessageSenderInterf;
import com.melsatra.clientj.camera.control.impl.v1.NVCameraControllerV1;
import com.melsatra.clientj.camera.control.impl.v3.NVCameraFinderV3;
import com.melsatra.clientj.camera.control.impl.v3.NVCameraShortMessageWritterV3;
import com.melsatra.clientj.camera.control.impl.v4.NVCameraControllerV4;
import com.melsatra.clientj.camera.control.impl.v4.wificonfig.NVCameraWifiConfigV4;
import com.melsatra.clientj.camera.exception.NVCameraControllerError;
import com.melsatra.clientj.camera.exception.NVCameraControllerException;
import com.melsatra.clientj.webapi.NVKeyManager;
import com.renviza.android.client.business.NVBusinessUtil;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;

/**
 * Creates the LAN finder, Wi-Fi configurator, short message sender and the configuration
 * controllers of the camera layer.
 */
public class NVCameraControlFactory {

    /** Firmware from this major version on speaks the V4 command protocol. */
    private static final int FIRST_V4_FIRMWARE = 7;

    /** The finder of the last search, so that getCameraFinder(null).stop() ends it. */
    private static NVCameraFinderInterf lastFinder;

    private NVCameraControlFactory() {
    }

    /**
     * A new finder for a callback, or with a null callback the finder of the last search (a finder
     * without callback when there was none).
     */
    public static synchronized NVCameraFinderInterf getCameraFinder(NVCameraFinderCallbackInterf callback) {
        if (callback == null && lastFinder != null) {
            return lastFinder;
        }
        lastFinder = new NVCameraFinderV3(callback);
        return lastFinder;
    }

    public static NVCameraWifiConfigV4 getCameraWiFiConfigV4() {
        return new NVCameraWifiConfigV4();
    }

    /**
     * A sender that tries the LAN, the app server and the web API in turn; null without a node.
     */
    public static NVCameraShortMessageSenderInterf getShortMessageSender(NVKeyManager keyManager, NVLocalDeviceNode node) {
        if (keyManager == null || node == null) {
            return null;
        }
        return new NVCameraShortMessageWritterV3(keyManager);
    }

    /**
     * A controller that can open a configuration connection (connectConfig): V1 for firmware
     * below 7, else V4.
     */
    public static NVCameraControllerInterf getCameraController(NVCameraControlCallbackInterf callback, NVLocalDeviceNode node,
                                                               NVKeyManager keyManager, boolean supportSSL)
            throws NVCameraControllerException {
        if (callback == null || node == null || keyManager == null) {
            throw new NVCameraControllerException(NVCameraControllerError.LOCAL_INVALID_PARAM,
                                                  "callback, node and keyManager are required");
        }
        final NVCameraControllerInterf controller;
        if (NVBusinessUtil.getCameraRomVerNum(node.currentFirmware) < FIRST_V4_FIRMWARE) {
            controller = new NVCameraControllerV1(keyManager, callback, node);
        } else {
            controller = new NVCameraControllerV4(keyManager, callback, node);
        }
        if (supportSSL) {
            controller.useSSLConnect();
        }
        return controller;
    }
}
