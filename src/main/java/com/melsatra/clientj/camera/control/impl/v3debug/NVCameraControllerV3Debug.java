/*
 * Subclass of the version-3 camera controller that adds no behaviour of its own; its constructor
 * passes the key manager, callback and device node straight to the parent.
 */
package com.melsatra.clientj.camera.control.impl.v3debug;

import com.melsatra.clientj.camera.control.NVCameraControlCallbackInterf;
import com.melsatra.clientj.camera.control.impl.v3.NVCameraControllerV3;
import com.melsatra.clientj.webapi.NVKeyManager;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;

public class NVCameraControllerV3Debug extends NVCameraControllerV3 {
    
    public NVCameraControllerV3Debug(NVKeyManager keyManager, NVCameraControlCallbackInterf cb, NVLocalDeviceNode dn) {
        super(keyManager, cb, dn);
    }
    
}
