/*
 * Builds version 2 of the channel selection request, which replaces the media type list with a map
 * from media type to an integer and uses primitive long bounds. The command code matches the first
 * version with V set to 2, and writeToJSON encodes the task type, media pairs and time range into
 * P before deferring to the superclass.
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
public class ClientSelectChannelV2Req extends BasicCMDUnitReq {
    public NVMediaChannelTaskType                               taskType;
    public Map<NVMediaChannelMediaType, Integer>                mediaTypes;
    /**
     * Primitive longs cannot be null, so both bounds are sent as numbers and stay 0 unless a
     * constructor sets them.
     */
    public long                                                 startTime = 0L;
    public long                                                 endTime = 0L;

    public ClientSelectChannelV2Req() {
        super();
        this.Q = CmdUnitConstants.NETVIEW_CT2CA_CLIENT_SELECT_CHANNEL_TO_CAMERA;
        this.V = 2;
    }

    public ClientSelectChannelV2Req(NVMediaChannelTaskType taskType,
                                    Map<NVMediaChannelMediaType, Integer> mediaTypes,
                                    long startTime) {

        this();
        this.taskType = taskType;
        this.mediaTypes = mediaTypes;
        this.startTime = startTime;
    }

    public ClientSelectChannelV2Req(NVMediaChannelTaskType taskType,
                                    Map<NVMediaChannelMediaType, Integer> mediaTypes,
                                    long startTime, long endTime) {

        this();
        this.taskType = taskType;
        this.mediaTypes = mediaTypes;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public JSONObject writeToJSON() throws JSONException {
        // Each map entry becomes an [ordinal, value] pair in key iteration order, and a null map
        // sends an empty list.
        JSONArray mediaTypesArray = new JSONArray();
        if (mediaTypes != null) {
            for (NVMediaChannelMediaType type : mediaTypes.keySet()) {
                JSONArray arr = new JSONArray().put(type.ordinal()).put(mediaTypes.get(type));
                mediaTypesArray.put(arr);
            }
        }


        // taskType must be set. With task ordinal 1, a media type of ordinal 0 mapped to 2, and a
        // range from 100 to 200, P is [1,[[0,2]],[100,200]].
        P = new JSONArray()
                .put(taskType.ordinal())
                .put(mediaTypesArray)
                .put(new JSONArray().put(startTime).put(endTime));

        return super.writeToJSON();
    }
}
