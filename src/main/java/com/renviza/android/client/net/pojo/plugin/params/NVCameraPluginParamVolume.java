/*
 * Holds one integer volume and maps it to and from the one-element JSON array [volume].
 */
package com.renviza.android.client.net.pojo.plugin.params;

import com.renviza.android.client.net.pojo.plugin.NVCameraPluginParam;

import org.json.JSONArray;
import org.json.JSONException;

public class NVCameraPluginParamVolume extends NVCameraPluginParam {

    public int volume;

    public NVCameraPluginParamVolume() {
    }

    public NVCameraPluginParamVolume(int volume) {
        this();
        this.volume = volume;
    }

    /**
     * The value at index 0 is stored as it is with no range check, and a null array leaves volume
     * unchanged.
     */
    @Override
    public NVCameraPluginParam readFromJSON(JSONArray in) throws JSONException {
        if (null != in) {
            volume = in.getInt(0);
        }
        return this;
    }

    @Override
    public JSONArray writeToJSON() throws JSONException {
        return new JSONArray().put(volume);
    }
}
