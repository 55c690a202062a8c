/*
 * Holds a lock on/off flag and maps it to and from the one-element JSON array [lockOn].
 */
package com.renviza.android.client.net.pojo.plugin.params;

import com.renviza.android.client.net.pojo.plugin.NVCameraPluginParam;

import org.json.JSONArray;
import org.json.JSONException;

public class NVCameraPluginParamLock extends NVCameraPluginParam {

    public boolean lockOn;

    public NVCameraPluginParamLock() {
    }

    public NVCameraPluginParamLock(boolean lockOn) {
        this();
        this.lockOn = lockOn;
    }

    /**
     * A null array keeps lockOn as it was, while an empty array makes getBoolean(0) throw
     * JSONException.
     */
    @Override
    public NVCameraPluginParam readFromJSON(JSONArray in) throws JSONException {
        if (null != in) {
            lockOn = in.getBoolean(0);
        }
        return this;
    }

    @Override
    public JSONArray writeToJSON() throws JSONException {
        return new JSONArray().put(lockOn);
    }

}
