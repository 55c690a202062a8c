/*
 * Holds a light on/off flag and maps it to and from the one-element JSON array [lightOn].
 */
package com.renviza.android.client.net.pojo.plugin.params;

import com.renviza.android.client.net.pojo.plugin.NVCameraPluginParam;

import org.json.JSONArray;
import org.json.JSONException;

public class NVCameraPluginParamLight extends NVCameraPluginParam {

    public boolean lightOn;

    public NVCameraPluginParamLight() {
    }

    public NVCameraPluginParamLight(boolean lightOn) {
        this();
        this.lightOn = lightOn;
    }

    /**
     * Only index 0 is read, so extra elements are ignored, and a null array leaves lightOn
     * unchanged.
     */
    @Override
    public NVCameraPluginParam readFromJSON(JSONArray in) throws JSONException {
        if (null != in) {
            lightOn = in.getBoolean(0);
        }

        return this;
    }

    @Override
    public JSONArray writeToJSON() throws JSONException {
        return new JSONArray().put(lightOn);
    }
}
