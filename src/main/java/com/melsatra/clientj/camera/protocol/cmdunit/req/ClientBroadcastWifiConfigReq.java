/*
 * Builds the client's WiFi configuration broadcast to a camera at version 1, packing key, action
 * and value into one JSON object that becomes the single element of the parameter array P.
 */
package com.melsatra.clientj.camera.protocol.cmdunit.req;

import com.melsatra.clientj.camera.protocol.cmdunit.BasicCMDUnitReq;
import com.melsatra.clientj.camera.protocol.cmdunit.CmdUnitConstants;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * The ElementCommands send by Client
 */
public class ClientBroadcastWifiConfigReq extends BasicCMDUnitReq {

    String key;
    String action;
    String value;

    public ClientBroadcastWifiConfigReq() {
        super();
        this.Q = CmdUnitConstants.NETVIEW_CT2CA_CLIENT_BROADCAST_CAMERA_WIFI_CONFIG;
        this.V = 1;
    }

    public ClientBroadcastWifiConfigReq(String key, String action, String value) {
        this();
        this.key = key;
        this.action = action;
        this.value = value;
    }

    @Override
    public JSONObject writeToJSON() throws JSONException {
        P = new JSONArray();
        JSONObject json = new JSONObject();
        // Without a key the object stays empty, so P is [{}]. org.json's put drops a name whose
        // value is null, so a null action or value is left out of the object.
        if (key != null) {
            json.put("key", key);
            json.put("action", action);
            json.put("value", value);
        }

        P.put(0, json);
        return super.writeToJSON();
    }
}
