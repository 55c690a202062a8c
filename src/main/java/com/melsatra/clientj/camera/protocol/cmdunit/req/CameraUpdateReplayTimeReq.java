/*
 * Decodes a replay time update from a camera, reading the first parameter as a long into timestamp
 * after the inherited read.
 */
package com.melsatra.clientj.camera.protocol.cmdunit.req;

import com.melsatra.clientj.camera.protocol.cmdunit.BasicCMDUnitReq;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * The ElementCommands send by Camera
 */
public class CameraUpdateReplayTimeReq extends BasicCMDUnitReq {

    public Long                       timestamp;

    @Override
    public void readFromJSON(JSONObject cmd) throws JSONException {
        super.readFromJSON(cmd);
        // With no parameters, timestamp stays null because the field is a boxed Long.
        if (P != null && P.length() > 0) {
            timestamp = P.getLong(0);
        }
    }
}
