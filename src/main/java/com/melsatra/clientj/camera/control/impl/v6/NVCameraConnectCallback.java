/*
 * Hook told whether a camera connection succeeded or failed; either method may throw a controller
 * exception.
 */
package com.melsatra.clientj.camera.control.impl.v6;

import com.melsatra.clientj.camera.exception.NVCameraControllerException;

public interface NVCameraConnectCallback {
    void onSuccess() throws NVCameraControllerException;

    void onFailed() throws NVCameraControllerException;
}
