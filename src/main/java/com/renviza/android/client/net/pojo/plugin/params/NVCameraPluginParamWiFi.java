/*
 * Describes one WiFi network (ssid, encryption type, hidden flag, password and level) and maps it
 * to and from a five-element JSON array. The encryption type travels as its enum ordinal, and
 * isOpenWiFi treats both AUTO and OPEN as open.
 */
package com.renviza.android.client.net.pojo.plugin.params;

import com.renviza.android.client.net.pojo.plugin.NVCameraPluginParam;

import org.json.JSONArray;
import org.json.JSONException;

//wifi配置
public class NVCameraPluginParamWiFi extends NVCameraPluginParam {

    public String ssid;

    public NVCameraWiFiCryptType cryptType;

    public boolean hidden;

    public String password;

    public int level;

    public NVCameraPluginParamWiFi() {
    }

    public NVCameraPluginParamWiFi(String ssid, NVCameraWiFiCryptType cryptType, boolean hidden, String password, int level) {
        this();
        this.ssid = ssid;
        this.cryptType = cryptType;
        this.hidden = hidden;
        this.password = password;
        this.level = level;
    }

    public boolean isOpenWiFi() {
        return NVCameraWiFiCryptType.isOpen(cryptType);
    }

    /**
     * Expects [ssid, cryptType ordinal, hidden, password, level]; for example, ["home", 5, false,
     * "x", 3] gives cryptType WPA2. An ordinal outside 0 to 6 throws
     * ArrayIndexOutOfBoundsException.
     */
    @Override
    public NVCameraPluginParam readFromJSON(JSONArray in) throws JSONException {
        if (null != in) {
            ssid = in.getString(0);
            cryptType = NVCameraWiFiCryptType.values()[in.getInt(1)];
            hidden = in.getBoolean(2);
            password = in.getString(3);
            level = in.getInt(4);
        }
        return this;
    }

    /**
     * Requires cryptType to be set, because its ordinal is written.
     */
    @Override
    public JSONArray writeToJSON() throws JSONException {
        return new JSONArray()
                .put(ssid)
                .put(cryptType.ordinal())
                .put(hidden)
                .put(password)
                .put(level);
    }

    /**
     * The ordinals are the wire values, so constants must not be reordered or inserted before
     * WPAWPA2.
     */
    public enum NVCameraWiFiCryptType {
        AUTO,
        OPEN,
        WEP64,
        WEP128,
        WPA,
        WPA2,
        WPAWPA2;

        /**
         * A null type counts as not open.
         */
        static boolean isOpen(NVCameraWiFiCryptType type) {
            return null != type && (NVCameraWiFiCryptType.AUTO == type || NVCameraWiFiCryptType.OPEN == type);
        }
    }
}
