/*
 * Holds a flip on/off flag and maps it to and from the one-element JSON array [flipOn].
 */
package com.renviza.android.client.net.pojo.plugin.params;

import com.renviza.android.client.net.pojo.plugin.NVCameraPluginParam;

import org.json.JSONArray;
import org.json.JSONException;

public class NVCameraPluginParamFlip extends NVCameraPluginParam {

    public boolean flipOn;

    public NVCameraPluginParamFlip() {
    }

    public NVCameraPluginParamFlip(boolean flipOn) {
        this();
        this.flipOn = flipOn;
    }

    /**
     * Returns this so a new object can be filled and used in one expression; a null array leaves
     * flipOn as it was.
     */
    @Override
    public NVCameraPluginParam readFromJSON(JSONArray in) throws JSONException {
        if (null != in) {
            flipOn = in.getBoolean(0);
        }
        return this;
    }

    @Override
    public JSONArray writeToJSON() throws JSONException {
        return new JSONArray().put(flipOn);
    }
}
