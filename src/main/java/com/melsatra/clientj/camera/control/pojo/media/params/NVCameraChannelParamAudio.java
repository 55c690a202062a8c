/*
 * Holds a channel's audio format, read from and written to a three-element JSON array.
 */
package com.melsatra.clientj.camera.control.pojo.media.params;

import com.melsatra.clientj.camera.control.pojo.media.NVCameraChannelParam;

import org.json.JSONArray;
import org.json.JSONException;

public class NVCameraChannelParamAudio extends NVCameraChannelParam {
    public int channels;
    public int samplerate;
    public int samplesize;

    @Override
    public NVCameraChannelParam readFromJSON(JSONArray paramData) throws JSONException {
        if (paramData != null) {
            // Wire order is samplerate, samplesize, channels, which differs from the field order;
            // writeToJSON uses the same order, so the two round-trip. A null array leaves the
            // fields unchanged.
            samplerate = paramData.getInt(0);
            samplesize = paramData.getInt(1);
            channels   = paramData.getInt(2);
        }
        return this;
    }

    @Override
    public JSONArray writeToJSON()  {
        JSONArray array = new JSONArray();
        array.put(samplerate);
        array.put(samplesize);
        array.put(channels);
        return array;
    }

    @Override
    public NVCameraChannelParamAudio clone() throws CloneNotSupportedException {
        return (NVCameraChannelParamAudio)super.clone();
    }
}
