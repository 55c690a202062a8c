/*
 * Decodes a camera's download status update, reading a name from parameter 0 and an integer status
 * from parameter 1 once the inherited read has run.
 */
package com.melsatra.clientj.camera.protocol.cmdunit.req;

import com.melsatra.clientj.camera.protocol.cmdunit.BasicCMDUnitReq;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * The ElementCommands send by Camera
 */
public class CameraUpdateDownloadStatusReq extends BasicCMDUnitReq {

    public String                       name;
    public int                          status;

    @Override
    public void readFromJSON(JSONObject cmd) throws JSONException {
        super.readFromJSON(cmd);
        // A null or empty P leaves name null and status at 0.
        if (P != null && P.length() > 0) {
            name = P.getString(0);
            status = P.getInt(1);
        }
    }
}
