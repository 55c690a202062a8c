/*
 * Builds the client's request to change a camera's audio direction, sending the direction enum's
 * ordinal as the only parameter.
 */
package com.melsatra.clientj.camera.protocol.cmdunit.req;

import com.melsatra.clientj.camera.control.NVCameraAudioDirection;
import com.melsatra.clientj.camera.protocol.cmdunit.BasicCMDUnitReq;
import com.melsatra.clientj.camera.protocol.cmdunit.CmdUnitConstants;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * The ElementCommands send by Client App
 */
public class ClientUpdateAudioDirectionReq extends BasicCMDUnitReq {
    public NVCameraAudioDirection status;

    public ClientUpdateAudioDirectionReq() {
        super();
        this.Q = CmdUnitConstants.NETVIEW_CT2CA_CLIENT_UPDATE_AUDIO_DIRECTION_TO_CAMERA;
    }

    public ClientUpdateAudioDirectionReq(NVCameraAudioDirection direction) {
        this();
        this.status = direction;
    }

    @Override
    public JSONObject writeToJSON() throws JSONException {
        // status must be set before writing. Because the ordinal is what gets sent, reordering the
        // NVCameraAudioDirection constants changes the value the camera receives.
        P = new JSONArray().put(status.ordinal());

        return super.writeToJSON();
    }
}
