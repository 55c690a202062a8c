/*
 * Holds an SD card on/off flag and maps it to and from the one-element JSON array [sdCardOn].
 */
package com.renviza.android.client.net.pojo.plugin.params;

import com.renviza.android.client.net.pojo.plugin.NVCameraPluginParam;

import org.json.JSONArray;
import org.json.JSONException;

public class NVCameraPluginParamSDCard extends NVCameraPluginParam {

    public boolean sdCardOn;

    public NVCameraPluginParamSDCard() {
    }

    public NVCameraPluginParamSDCard(boolean sdCardOn) {
        this();
        this.sdCardOn = sdCardOn;
    }

    /**
     * A null array leaves sdCardOn unchanged and still returns this.
     */
    @Override
    public NVCameraPluginParam readFromJSON(JSONArray in) throws JSONException {
        if (null != in) {
            sdCardOn = in.getBoolean(0);
        }
        return this;
    }

    @Override
    public JSONArray writeToJSON() throws JSONException {
        return new JSONArray().put(sdCardOn);
    }
}
