/*
 * Holds a time in milliseconds since the epoch plus an automatic-sync flag, and maps both to and
 * from a two-element JSON array.
 */
package com.renviza.android.client.net.pojo.plugin.params;

import com.renviza.android.client.net.pojo.plugin.NVCameraPluginParam;

import org.json.JSONArray;
import org.json.JSONException;

public class NVCameraPluginParamSyncTime extends NVCameraPluginParam {

    public long millsFromEpoch;

    public boolean autosync;

    public NVCameraPluginParamSyncTime() {
    }

    public NVCameraPluginParamSyncTime(long millsFromEpoch, boolean autosync) {
        this();
        this.millsFromEpoch = millsFromEpoch;
        this.autosync = autosync;
    }

    /**
     * The array order is [autosync, millsFromEpoch], which is the reverse of the constructor's
     * parameters, so new NVCameraPluginParamSyncTime(1000L, true) writes [true, 1000].
     */
    @Override
    public NVCameraPluginParam readFromJSON(JSONArray in) throws JSONException {
        if (null != in) {
            autosync = in.getBoolean(0);
            millsFromEpoch = in.getLong(1);
        }
        return this;
    }

    @Override
    public JSONArray writeToJSON() throws JSONException {
        return new JSONArray().put(autosync).put(millsFromEpoch);
    }
}
