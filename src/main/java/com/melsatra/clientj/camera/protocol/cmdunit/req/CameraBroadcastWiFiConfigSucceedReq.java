/*
 * Decodes a camera's report that WiFi configuration succeeded: after the inherited read, the first
 * two entries of the parameter array P become the device ID and the SSID.
 */
package com.melsatra.clientj.camera.protocol.cmdunit.req;

import com.melsatra.clientj.camera.protocol.cmdunit.BasicCMDUnitReq;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * The ElementCommands send by Camera
 */
public class CameraBroadcastWiFiConfigSucceedReq extends BasicCMDUnitReq {

    public String                       deviceID;
    public String                       ssid;

    @Override
    public void readFromJSON(JSONObject cmd) throws JSONException {
        super.readFromJSON(cmd);
        if (P != null) {
            deviceID = P.getString(0);
            ssid = P.getString(1);
        }
    }
}
