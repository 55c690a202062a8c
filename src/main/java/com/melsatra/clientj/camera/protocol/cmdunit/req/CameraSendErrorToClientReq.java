/*
 * Decodes an error that a camera sends to the client, taking the first parameter as an integer
 * code that callers compare with the constants declared here.
 */
package com.melsatra.clientj.camera.protocol.cmdunit.req;

import com.melsatra.clientj.camera.protocol.cmdunit.BasicCMDUnitReq;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * The ElementCommands send by Camera
 */
public class CameraSendErrorToClientReq extends BasicCMDUnitReq {
    public static final int UNKNOWN_ERROR = 0;
    public static final int TOKEN_INVALID = 1;
    public static final int REPLAY_FILE_NOT_FOUND = 2;
    public static final int CODEC_ERROR = 3;
    public static final int SESSIONS_LIMIT_EXCESS = 4;

    public int errCode;

    @Override
    public void readFromJSON(JSONObject cmd) throws JSONException {
        super.readFromJSON(cmd);
        // A null or empty parameter array leaves errCode at 0, which equals UNKNOWN_ERROR.
        if (P != null && P.length() > 0) {
            errCode = P.getInt(0);
        }
    }
}
