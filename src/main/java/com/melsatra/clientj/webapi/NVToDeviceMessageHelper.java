/*
 * Builds a REST request that delivers a set-plugins command for one plugin to a device identified
 * by its ID. Both overloads wrap the plugin in a one-element list and build the unit with
 * NVCameraConnectHelper.makeSetPluginsUnit. That unit is serialized to JSON and sent as the string
 * form of a single-element JSON array. Each returns null for a null device or plugin, or a device
 * ID of 0.
 */
package com.melsatra.clientj.webapi;

import com.melsatra.clientj.camera.protocol.helper.NVCameraConnectHelper;
import com.renviza.android.client.net.pojo.plugin.NVCameraPluginInfo;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;
import com.renviza.android.common.webapi.api.pojo.request.NVRestAPICreateMessageToDeviceRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class NVToDeviceMessageHelper {

    public static NVRestAPICreateMessageToDeviceRequest writePluginInfo(
            NVLocalDeviceNode device, NVCameraPluginInfo pluginInfo
            ) throws JSONException {
        if(device == null || device.deviceID == 0 || pluginInfo == null) {
            return null;
        }
        List<NVCameraPluginInfo> pluginInfos = new ArrayList<>();
        pluginInfos.add(pluginInfo);
        // If the plugin itself fails to serialize, makeSetPluginsUnit logs and drops it. The
        // message then carries a unit built from an empty list instead of throwing.
        return new NVRestAPICreateMessageToDeviceRequest(device.deviceID,
                new JSONArray().put(
                        NVCameraConnectHelper.makeSetPluginsUnit(pluginInfos).writeToJSON()
                ).toString());
    }

    public static NVRestAPICreateMessageToDeviceRequest writePluginInfo(
            long deviceID, NVCameraPluginInfo pluginInfo
    ) throws JSONException {
        if(deviceID == 0 || pluginInfo == null) {
            return null;
        }
        List<NVCameraPluginInfo> pluginInfos = new ArrayList<>();
        pluginInfos.add(pluginInfo);
        return new NVRestAPICreateMessageToDeviceRequest(deviceID,
                new JSONArray().put(
                        NVCameraConnectHelper.makeSetPluginsUnit(pluginInfos).writeToJSON()
                ).toString());
    }
}
