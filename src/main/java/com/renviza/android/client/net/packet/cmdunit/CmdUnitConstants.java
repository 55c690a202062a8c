/*
 * Defines command-unit type codes 1 to 13 and helpers that read a unit's type and version from a
 * JSON object. Each helper returns 0 when its key is absent.
 */
package com.renviza.android.client.net.packet.cmdunit;

import org.json.JSONException;
import org.json.JSONObject;

public class CmdUnitConstants
{
    public static final int NETVIEW_CT2CA_CLIENT_LOGIN_TO_CAMERA = 1;
    public static final int NETVIEW_CT2CA_CLIENT_GET_CHANNEL_INFO_FROM_CAMERA = 2;
    public static final int NETVIEW_CT2CA_CLIENT_SELECT_CHANNEL_TO_CAMERA = 3;
    public static final int NETVIEW_CT2CA_CAMERA_UPDATE_REPLAY_TIME_TO_CLIENT = 4;
    public static final int NETVIEW_CT2CA_CLIENT_UPDATE_AUDIO_DIRECTION_TO_CAMERA = 5;
    public static final int NETVIEW_CT2CA_CLIENT_GET_PLUGIN_INFO_FROM_CAMERA = 6;
    public static final int NETVIEW_CT2CA_CLIENT_SET_PLUGIN_INFO_TO_CAMERA = 7;
    public static final int NETVIEW_CT2CA_CLIENT_BROADCAST_DISCOVERY_TO_CAMERA = 8;
    public static final int NETVIEW_CT2CA_CAMERA_BROADCAST_WIFICONFIG_DONE_TO_CLIENT = 9;
    public static final int NETVIEW_CT2CA_CAMERA_UPDATE_DOWNLOAD_STATUS_TO_CLIENT = 10;
    public static final int NETVIEW_CT2CA_CAMERA_SEND_ERROR_TO_CLIENT = 11;
    public static final int NETVIEW_CT2CA_CLIENT_BROADCAST_CAMERA_WIFI_CONFIG = 12;
    public static final int NETVIEW_CT2CA_CLIENT_CLOSE_CHANNEL_TO_CAMERA = 13;

    // 解析json中的 cu_type字段，即Q字段（没有时取A字段），带默认值0
    public static int parseUnitType(JSONObject json) throws JSONException
    {
        // Q takes priority over A. An object with Q 4 and A 7 yields 4, and one with only A 7
        // yields 7.
        if (json.has("Q"))
            return json.getInt("Q");

        // getInt throws a JSONException when the value is present but cannot be read as an int.
        if (json.has("A"))
            return json.getInt("A");

        // 0 matches none of the codes defined above.
        return 0;
    }

    // 解析json中的 cu_version字段，即V字段，带默认值0
    public static int parseUnitVersion(JSONObject json) throws JSONException
    {
        // Unlike BasicCMDUnitReq, whose V defaults to 1, a missing V here yields 0.
        if (json.has("V"))
            return json.getInt("V");

        return 0;
    }

    private static final String KEY_A = "A";
    private static final String KEY_Q = "Q";
    private static final String KEY_V = "V";

}
