/*
 * Holds a pair of exposure values and maps them to and from the two-element JSON array [wExposure,
 * hExposure], with reading and writing using the same index order.
 */
package com.renviza.android.client.net.pojo.plugin.params;

import com.renviza.android.client.net.pojo.plugin.NVCameraPluginParam;

import org.json.JSONArray;
import org.json.JSONException;

//动态曝光
public class NVCameraPluginParamDynamicExposure extends NVCameraPluginParam {

    public double wExposure;

    public double hExposure;

    public NVCameraPluginParamDynamicExposure() {
    }

    public NVCameraPluginParamDynamicExposure(double wExposure, double hExposure) {
        this();
        this.wExposure = wExposure;
        this.hExposure = hExposure;
    }

    /**
     * Index 0 fills wExposure and index 1 fills hExposure, so swapping either side breaks round
     * trips; a null array changes neither field.
     */
    @Override
    public NVCameraPluginParam readFromJSON(JSONArray in) throws JSONException {
        if (null != in) {
            wExposure = in.getDouble(0);
            hExposure = in.getDouble(1);
        }

        return this;
    }

    @Override
    public JSONArray writeToJSON() throws JSONException {
        return new JSONArray().put(wExposure).put(hExposure);
    }
}
