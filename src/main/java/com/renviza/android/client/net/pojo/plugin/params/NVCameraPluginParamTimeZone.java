/*
 * Holds one integer zone value and maps it to and from the one-element JSON array [zone].
 */
package com.renviza.android.client.net.pojo.plugin.params;

import com.renviza.android.client.net.pojo.plugin.NVCameraPluginParam;

import org.json.JSONArray;
import org.json.JSONException;

public class NVCameraPluginParamTimeZone extends NVCameraPluginParam {

    public int zone;

    public NVCameraPluginParamTimeZone() {
    }

    public NVCameraPluginParamTimeZone(int zone) {
        this();
        this.zone = zone;
    }

    /**
     * No range check is made, so whatever integer sits at index 0 is stored, and a null array
     * leaves zone unchanged.
     */
    @Override
    public NVCameraPluginParam readFromJSON(JSONArray in) throws JSONException {
        if (null != in) {
            zone = in.getInt(0);
        }
        return this;
    }

    @Override
    public JSONArray writeToJSON() throws JSONException {
        return new JSONArray().put(zone);
    }
}
