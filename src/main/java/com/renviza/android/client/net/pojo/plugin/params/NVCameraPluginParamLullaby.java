/*
 * Selects one of three songs and sends it as a one-element JSON array holding the enum ordinal, so
 * SONG2 travels as [1].
 */
package com.renviza.android.client.net.pojo.plugin.params;

import com.renviza.android.client.net.pojo.plugin.NVCameraPluginParam;

import org.json.JSONArray;
import org.json.JSONException;

public class NVCameraPluginParamLullaby extends NVCameraPluginParam {

    public NVCameraPluginLullabyName name;

    public NVCameraPluginParamLullaby() {
    }

    public NVCameraPluginParamLullaby(NVCameraPluginLullabyName name) {
        this();
        this.name = name;
    }

    @Override
    public NVCameraPluginParam readFromJSON(JSONArray in) throws JSONException {
        if (null != in) {
            // Maps the number back by its position in values(): 0 gives SONG1 and 2 gives SONG3,
            // while 3 or a negative value throws ArrayIndexOutOfBoundsException.
            name = NVCameraPluginLullabyName.values()[in.getInt(0)];
        }
        return this;
    }

    /**
     * Requires name to be set, because its ordinal is read directly.
     */
    @Override
    public JSONArray writeToJSON() throws JSONException {
        return new JSONArray().put(name.ordinal());
    }

    //名称
    public enum NVCameraPluginLullabyName {
        /**
         * The ordinals are the wire values, so the order of these constants must stay fixed.
         */
        SONG1,
        SONG2,
        SONG3
    }
}
