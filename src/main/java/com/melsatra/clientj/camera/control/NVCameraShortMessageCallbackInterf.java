/*
 * Reports the progress of sending plugin info: when sending starts, an NVAPIException on failure,
 * or the plugin info on success.
 */
package com.melsatra.clientj.camera.control;

import com.melsatra.clientj.webapi.exception.NVAPIException;
import com.renviza.android.client.net.pojo.plugin.NVCameraPluginInfo;

public interface NVCameraShortMessageCallbackInterf {
    void sendStarting();

    void onError(NVAPIException e);

    void sendSuccess(NVCameraPluginInfo info);
}
