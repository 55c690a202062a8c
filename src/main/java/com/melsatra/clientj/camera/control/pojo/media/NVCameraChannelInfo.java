/*
 * Decodes one media channel's description from a positional JSON array: channel ID, task type
 * ordinal, media type ordinal, then a nested parameter array. The media type picks which parameter
 * class parses the nested array, and the result is kept in param as a plain Object that callers
 * cast according to mediaType.
 */
package com.melsatra.clientj.camera.control.pojo.media;

import com.melsatra.clientj.camera.control.pojo.media.params.NVCameraChannelParamAudio;
import com.melsatra.clientj.camera.control.pojo.media.params.NVCameraChannelParamVideo;

import org.json.JSONArray;
import org.json.JSONException;

public class NVCameraChannelInfo {
    public int                          channelID;
    public NVMediaChannelTaskType       taskType;
    public NVMediaChannelMediaType      mediaType;
    public Object                       param;

    public enum NVMediaChannelTaskType {
        UNKNOWN,
        LIVE,
        REPLAY,
        DOWNLOAD,
        ;
        /**
         * The order of the constants is the wire encoding: 2 gives REPLAY, while -1 or 4 give
         * UNKNOWN.
         */
        public static NVMediaChannelTaskType getByOrdinal(int taskTypeInteger) {
            if (taskTypeInteger < values().length && taskTypeInteger >= 0) {
                return values()[taskTypeInteger];
            } else {
                return UNKNOWN;
            }
        }
    }

    public enum NVMediaChannelMediaType {
        UNKNOWN,
        VIDEO,
        AUDIO,
        IMAGE;
    }

    public NVCameraChannelInfo() {}

    public NVCameraChannelInfo readFromJSON(JSONArray param) throws JSONException {
        if (param != null) {
            channelID = param.getInt(0);
            taskType  = NVMediaChannelTaskType.getByOrdinal(param.getInt(1));
            int mediaTypeOrdinal = param.getInt(2);
            NVMediaChannelMediaType[] mediaTypes = NVMediaChannelMediaType.values();
            mediaType = (mediaTypeOrdinal >= 0 && mediaTypeOrdinal < mediaTypes.length)
                    ? mediaTypes[mediaTypeOrdinal] : NVMediaChannelMediaType.UNKNOWN;
            // Index 3 must be an array for every media type, even IMAGE or UNKNOWN, or
            // getJSONArray throws.
            JSONArray mediaParam = param.getJSONArray(3);
            // Only VIDEO and AUDIO fill param; other types leave it as it was, which is null on a
            // new object.
            switch (mediaType) {
                case VIDEO:
                    this.param = new NVCameraChannelParamVideo().readFromJSON(mediaParam);
                    break;
                case AUDIO:
                    this.param = new NVCameraChannelParamAudio().readFromJSON(mediaParam);
                    break;
            }

        }
        return this;
    }

}
