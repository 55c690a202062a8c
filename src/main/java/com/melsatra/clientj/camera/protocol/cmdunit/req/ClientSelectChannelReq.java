/*
 * Builds the client's request to select a media channel on a camera, with a task type, a list of
 * media types and a time range. The constructors fix the command code and store the values, and
 * the three-argument form leaves endTime at 0. writeToJSON encodes everything into P before the
 * superclass serializes the message.
 */
package com.melsatra.clientj.camera.protocol.cmdunit.req;

import com.melsatra.clientj.camera.control.pojo.media.NVCameraChannelInfo.NVMediaChannelMediaType;
import com.melsatra.clientj.camera.control.pojo.media.NVCameraChannelInfo.NVMediaChannelTaskType;
import com.melsatra.clientj.camera.protocol.cmdunit.BasicCMDUnitReq;
import com.melsatra.clientj.camera.protocol.cmdunit.CmdUnitConstants;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * The ElementCommands send by Client App
 */
public class ClientSelectChannelReq extends BasicCMDUnitReq {
    public NVMediaChannelTaskType                               taskType;
    public List<NVMediaChannelMediaType>                        mediaTypes;
    /**
     * Both bounds default to 0, so an end time that is never set is sent as 0.
     */
    public Long                                                 startTime = 0L;
    public Long                                                 endTime = 0L;

    public ClientSelectChannelReq() {
        super();
        this.Q = CmdUnitConstants.NETVIEW_CT2CA_CLIENT_SELECT_CHANNEL_TO_CAMERA;
    }

    public ClientSelectChannelReq(NVMediaChannelTaskType taskType,
                                  List<NVMediaChannelMediaType> mediaTypes,
                                  Long startTime) {

        this();
        this.taskType = taskType;
        this.mediaTypes = mediaTypes;
        this.startTime = startTime;
    }

    public ClientSelectChannelReq(NVMediaChannelTaskType taskType,
                                  List<NVMediaChannelMediaType> mediaTypes,
                                  Long startTime, Long endTime) {

        this();
        this.taskType = taskType;
        this.mediaTypes = mediaTypes;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public JSONObject writeToJSON() throws JSONException {
        // Media types are sent as enum ordinals in list order, and a null list sends an empty
        // array.
        JSONArray mediaTypesArray = new JSONArray();
        if (mediaTypes != null) {
            for (NVMediaChannelMediaType type : mediaTypes) {
                mediaTypesArray.put(type.ordinal());
            }
        }


        // taskType must be non-null. For task ordinal 0, media ordinals 1 and 2, and start 1000, P
        // is [0,[1,2],[1000,0]].
        P = new JSONArray()
                .put(taskType.ordinal())
                .put(mediaTypesArray)
                .put(new JSONArray().put(startTime).put(endTime));

        return super.writeToJSON();
    }
}
