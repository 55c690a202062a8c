/*
 * Builds the client's version 2 request to close media channels on a camera. The constructor
 * stores a task type and a map from media type to an integer, and writeToJSON encodes both by enum
 * ordinal into P before the superclass serializes the message.
 */
package com.melsatra.clientj.camera.protocol.cmdunit.req;

import com.melsatra.clientj.camera.control.pojo.media.NVCameraChannelInfo.NVMediaChannelMediaType;
import com.melsatra.clientj.camera.control.pojo.media.NVCameraChannelInfo.NVMediaChannelTaskType;
import com.melsatra.clientj.camera.protocol.cmdunit.BasicCMDUnitReq;
import com.melsatra.clientj.camera.protocol.cmdunit.CmdUnitConstants;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * The ElementCommands send by Client App
 */
public class ClientCloseChannelReq extends BasicCMDUnitReq {
    public NVMediaChannelTaskType                               taskType;
    public Map<NVMediaChannelMediaType, Integer>                mediaTypes;

    public ClientCloseChannelReq() {
        super();
        this.Q = CmdUnitConstants.NETVIEW_CT2CA_CLIENT_CLOSE_CHANNEL_TO_CAMERA;
        this.V = 2;
    }

    public ClientCloseChannelReq(NVMediaChannelTaskType taskType,
                                 Map<NVMediaChannelMediaType, Integer> mediaTypes) {
        this();
        this.taskType = taskType;
        this.mediaTypes = mediaTypes;
    }
    @Override
    public JSONObject writeToJSON() throws JSONException {
        // Each map entry becomes an [ordinal, value] pair in the map's key iteration order, so a
        // type with ordinal 1 mapped to 3 gives [1,3]. A null map sends an empty list.
        JSONArray mediaTypesArray = new JSONArray();
        if (mediaTypes != null) {
            for (NVMediaChannelMediaType type : mediaTypes.keySet()) {
                JSONArray arr = new JSONArray().put(type.ordinal()).put(mediaTypes.get(type));
                mediaTypesArray.put(arr);
            }
        }

        // taskType must be set before writing because its ordinal is read unconditionally.
        P = new JSONArray().put(taskType.ordinal()).put(mediaTypesArray);
        return super.writeToJSON();
    }
}
