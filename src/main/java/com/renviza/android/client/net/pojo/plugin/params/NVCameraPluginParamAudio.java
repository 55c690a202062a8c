/*
 * Holds an audio on/off flag and maps it to and from the one-element JSON array [audioOn].
 */
package com.renviza.android.client.net.pojo.plugin.params;

import com.renviza.android.client.net.pojo.plugin.NVCameraPluginParam;

import org.json.JSONArray;
import org.json.JSONException;

public class NVCameraPluginParamAudio extends NVCameraPluginParam {

    public boolean audioOn;

    public NVCameraPluginParamAudio() {
    }

    public NVCameraPluginParamAudio(boolean audioOn) {
        this();
        this.audioOn = audioOn;
    }

    /**
     * A null array leaves audioOn unchanged, and a missing or non-boolean index 0 throws
     * JSONException.
     */
    @Override
    public NVCameraPluginParam readFromJSON(JSONArray in) throws JSONException {
        if (null != in) {
            audioOn = in.getBoolean(0);
        }
        return this;
    }

    @Override
    public JSONArray writeToJSON() throws JSONException {
        return new JSONArray().put(audioOn);
    }
}
