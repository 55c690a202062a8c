/*
 * Holds command type numbers 1 to 13, plus two helpers that read the type and the V value straight
 * from a unit's JSONObject, so the type can be known without decoding the whole unit. Both helpers
 * return 0 when their key is absent and throw NullPointerException for a null object.
 */
package com.melsatra.clientj.camera.protocol.cmdunit;

import org.json.JSONException;
import org.json.JSONObject;

public class CmdUnitConstants {
    private final static String KEY_Q = "Q";
    private final static String KEY_V = "V";
    private final static String KEY_A = "A";

    public static final int NETVIEW_CT2CA_CAMERA_BROADCAST_WIFICONFIG_DONE_TO_CLIENT = 9;

    public static final int NETVIEW_CT2CA_CLIENT_UPDATE_AUDIO_DIRECTION_TO_CAMERA = 5;

    public static final int NETVIEW_CT2CA_CLIENT_LOGIN_TO_CAMERA = 1;
    public static final int NETVIEW_CT2CA_CLIENT_GET_CHANNEL_INFO_FROM_CAMERA = 2;
    public static final int NETVIEW_CT2CA_CLIENT_GET_PLUGIN_INFO_FROM_CAMERA = 6;
    public static final int NETVIEW_CT2CA_CAMERA_UPDATE_REPLAY_TIME_TO_CLIENT = 4;

    public static final int NETVIEW_CT2CA_CLIENT_CLOSE_CHANNEL_TO_CAMERA = 13;
    public static final int NETVIEW_CT2CA_CLIENT_SET_PLUGIN_INFO_TO_CAMERA = 7;

    public static final int NETVIEW_CT2CA_CAMERA_UPDATE_DOWNLOAD_STATUS_TO_CLIENT = 10;
    public static final int NETVIEW_CT2CA_CAMERA_SEND_ERROR_TO_CLIENT = 11;


    public static final int NETVIEW_CT2CA_CLIENT_SELECT_CHANNEL_TO_CAMERA = 3;


    public static final int NETVIEW_CT2CA_CLIENT_BROADCAST_CAMERA_WIFI_CONFIG = 12;
    public static final int NETVIEW_CT2CA_CLIENT_BROADCAST_DISCOVERY_TO_CAMERA = 8;

    public static int parseUnitVersion(JSONObject jobj) throws JSONException {
        // A missing V yields 0 here, whereas the unit classes keep V at 1 when reading the same
        // object.
        if(jobj.has(KEY_V)) return jobj.getInt(KEY_V);
        return 0;
    }

    public static int parseUnitType(JSONObject jobj) throws JSONException {
        // Q is tried before A, so an object carrying both reports the Q value. The fallback 0
        // matches none of the constants.
        if(jobj.has(KEY_Q)) return jobj.getInt(KEY_Q);
        if(jobj.has(KEY_A)) return jobj.getInt(KEY_A);
        return 0;
    }

}
