/*
 * Holds two integers, t and h, and maps them to and from the two-element JSON array [t, h].
 */
package com.renviza.android.client.net.pojo.plugin.params;

import com.renviza.android.client.net.pojo.plugin.NVCameraPluginParam;

import org.json.JSONArray;
import org.json.JSONException;

//温度与湿度
public class NVCameraPluginParamTH extends NVCameraPluginParam {

    public int t;

    public int h;

    public NVCameraPluginParamTH() {
    }

    public NVCameraPluginParamTH(int t, int h) {
        this();
        this.t = t;
        this.h = h;
    }

    /**
     * Index 0 goes to t and index 1 goes to h; a null array leaves both unchanged, and fewer than
     * two elements throws JSONException.
     */
    @Override
    public NVCameraPluginParam readFromJSON(JSONArray in) throws JSONException {
        if (null != in) {
            t = in.getInt(0);
            h = in.getInt(1);
        }
        return this;
    }

    @Override
    public JSONArray writeToJSON() throws JSONException {
        return new JSONArray().put(t).put(h);
    }
}
