/*
 * Describes a pan/tilt move as a direction flag and a degree for each axis, and maps it to and
 * from the four-element JSON array [up, upDegree, left, leftDegree]. horizontal and vertical each
 * set one axis and return this, so both can be chained before writeToJSON.
 */
package com.renviza.android.client.net.pojo.plugin.params;

import com.renviza.android.client.net.pojo.plugin.NVCameraPluginParam;

import org.json.JSONArray;
import org.json.JSONException;

public class NVCameraPluginParamPTZ extends NVCameraPluginParam {

    public boolean up;

    public int upDegree;

    public boolean left;

    public int leftDegree;

    public NVCameraPluginParamPTZ() {
    }

    public NVCameraPluginParamPTZ(boolean up, int upDegree, boolean left, int leftDegree) {
        this();
        this.up = up;
        this.upDegree = upDegree;
        this.left = left;
        this.leftDegree = leftDegree;
    }

    /**
     * Leaves the vertical fields as they are; for example, new
     * NVCameraPluginParamPTZ().vertical(true, 10).horizontal(false, 5) writes [true, 10, false,
     * 5].
     */
    public NVCameraPluginParamPTZ horizontal(boolean left, int leftDegree) {
        this.left = left;
        this.leftDegree = leftDegree;
        return this;
    }

    public NVCameraPluginParamPTZ vertical(boolean up, int upDegree) {
        this.up = up;
        this.upDegree = upDegree;
        return this;
    }

    /**
     * Booleans sit at even indexes and degrees at odd ones, and all four must be present or
     * JSONException is thrown.
     */
    @Override
    public NVCameraPluginParam readFromJSON(JSONArray in) throws JSONException {
        if (null != in) {
            up = in.getBoolean(0);
            upDegree = in.getInt(1);

            left = in.getBoolean(2);
            leftDegree = in.getInt(3);
        }
        return this;
    }

    @Override
    public JSONArray writeToJSON() throws JSONException {
        return new JSONArray().put(up).put(upDegree).put(left).put(leftDegree);
    }
}
