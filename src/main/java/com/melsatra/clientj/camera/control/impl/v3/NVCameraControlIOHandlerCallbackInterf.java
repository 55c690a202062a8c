package com.melsatra.clientj.camera.control.impl.v3;

import com.melsatra.clientj.camera.control.NVCameraConnectionType;

/**
 * Connection events that an IO handler passes back to its controller.
 */
public interface NVCameraControlIOHandlerCallbackInterf {
    void onConnectionOpen(NVCameraConnectionType connectionType);

    void onConnectionLost();

    void onErrorHappend();
}
