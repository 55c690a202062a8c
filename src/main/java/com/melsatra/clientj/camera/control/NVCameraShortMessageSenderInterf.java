/*
 * Sends plugin configuration to a local device node, reports progress to the given callback and
 * returns a boolean.
 */
package com.melsatra.clientj.camera.control;

import com.renviza.android.client.net.pojo.plugin.NVCameraPluginInfo;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;

public interface NVCameraShortMessageSenderInterf {
    boolean   sendSetPluginInfo(NVLocalDeviceNode node, NVCameraPluginInfo cfg, NVCameraShortMessageCallbackInterf callback);
}
