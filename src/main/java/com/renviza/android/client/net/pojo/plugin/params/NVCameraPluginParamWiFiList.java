/*
 * Holds a list of WiFi networks and maps it to and from a JSON array of nested per-network arrays,
 * passing each element to NVCameraPluginParamWiFi.
 */
package com.renviza.android.client.net.pojo.plugin.params;

import com.renviza.android.client.net.pojo.plugin.NVCameraPluginParam;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class NVCameraPluginParamWiFiList extends NVCameraPluginParam {

    public List<NVCameraPluginParamWiFi> wifiList;

    public NVCameraPluginParamWiFiList() {
    }

    public NVCameraPluginParamWiFiList(List<NVCameraPluginParamWiFi> wifiList) {
        this();
        this.wifiList = wifiList;
    }

    @Override
    public NVCameraPluginParam readFromJSON(JSONArray in) throws JSONException {
        // The list is replaced before the null check, so a null array yields an empty list rather
        // than keeping the old one.
        wifiList = new ArrayList<>();
        if (null != in) {
            for (int i = 0; i < in.length(); i++) {
                // Each element must itself be a JSONArray; the cast holds because readFromJSON
                // returns the instance it was called on.
                wifiList.add((NVCameraPluginParamWiFi) new NVCameraPluginParamWiFi().readFromJSON(in.getJSONArray(i)));
            }
        }
        return this;
    }

    @Override
    public JSONArray writeToJSON() throws JSONException {
        JSONArray out = new JSONArray();
        // A null list writes [], which reads back as an empty list.
        if (null != wifiList) {
            for (NVCameraPluginParamWiFi wifi : wifiList) {
                out.put(wifi.writeToJSON());
            }
        }

        return out;
    }
}
