/*
 * Callbacks for a local device search: start, end, each device found, and a configuration success
 * with its message and host.
 */
package com.melsatra.clientj.camera.control;

import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;

public interface NVCameraFinderCallbackInterf {
    void   onSearchStart();

    void   onSearchEnd();

    void   onDeviceFound(NVLocalDeviceNode deviceNode);

   void    onConfigSucc(String msg, String host);

}
