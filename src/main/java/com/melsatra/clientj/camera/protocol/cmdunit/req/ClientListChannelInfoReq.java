/*
 * Builds the client's request for a camera's channel information. It carries no arguments, so
 * writeToJSON sends an empty parameter array under the command code that the constructor sets.
 */
package com.melsatra.clientj.camera.protocol.cmdunit.req;

import com.melsatra.clientj.camera.protocol.cmdunit.BasicCMDUnitReq;
import com.melsatra.clientj.camera.protocol.cmdunit.CmdUnitConstants;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * The ElementCommands send by Client App
 */
public class ClientListChannelInfoReq extends BasicCMDUnitReq {

    public ClientListChannelInfoReq() {
        super();
        this.Q = CmdUnitConstants.NETVIEW_CT2CA_CLIENT_GET_CHANNEL_INFO_FROM_CAMERA;
    }

    @Override
    public JSONObject writeToJSON() throws JSONException {
        // P is replaced with a new empty array instead of keeping whatever it held before.
        P = new JSONArray();

        return super.writeToJSON();
    }
}
