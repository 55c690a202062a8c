/*
 * Holds a channel's video format, parsed from and written to a positional JSON array: bitrate,
 * framerate, width and height, then four optional floats and an optional playTime. Reading accepts
 * the short forms, while writing always emits all nine entries.
 */
package com.melsatra.clientj.camera.control.pojo.media.params;

import com.melsatra.clientj.camera.control.pojo.media.NVCameraChannelParam;

import org.json.JSONArray;
import org.json.JSONException;

public class NVCameraChannelParamVideo extends NVCameraChannelParam {
    public int   bitrate;
    public int   framerate;
    public int   width;
    public int   height;
    public float ppx;
    public float ppy;
    public float dx;
    public float dy;
    public int   playTime = 0;

    @Override
    public NVCameraChannelParam readFromJSON(JSONArray paramData) throws JSONException {
        // Absent optional entries keep their current values, which are zero on a new object, so
        // reading [2000000, 25, 1920, 1080] sets only the first four fields.
        if (paramData != null) {
            bitrate   = paramData.getInt(0);
            framerate = paramData.getInt(1);
            width     = paramData.getInt(2);
            height    = paramData.getInt(3);
            // Once the array is longer than four, all of indices 4 to 7 are required; a length of
            // 5 to 7 throws JSONException.
            if (paramData.length() > 4) {
                // optional fields, negative values are clamped to zero
                ppx = (float)paramData.getDouble(4);
                ppy = (float)paramData.getDouble(5);
                dx = (float)paramData.getDouble(6);
                dy = (float)paramData.getDouble(7);
                ppx = ppx < 0.0f ? 0.0f : ppx;
                ppy = ppy < 0.0f ? 0.0f : ppy;
                dx = dx < 0.0f ? 0.0f : dx;
                dy = dy < 0.0f ? 0.0f : dy;

                // Index 8 is optional on its own; a value of -5 there is stored as 0.
                if (paramData.length() > 8) {
                    playTime = paramData.getInt(8);
                    playTime = playTime < 0 ? 0 : playTime;
                }
            }
        }
        return this;
    }

    @Override
    public JSONArray writeToJSON() throws JSONException {
        // The array always has nine entries, so reading it back takes both optional branches.
        JSONArray array = new JSONArray();
        array.put(bitrate);
        array.put(framerate);
        array.put(width);
        array.put(height);
        array.put(ppx);
        array.put(ppy);
        array.put(dx);
        array.put(dy);
        array.put(playTime);
        return array;
    }

    @Override
    public String toString() {
        return "NVCameraChannelParamVideo{" +
                "bitrate=" + bitrate +
                ", framerate=" + framerate +
                ", width=" + width +
                ", height=" + height +
                ", ppx=" + ppx +
                ", ppy=" + ppy +
                ", dx=" + dx +
                ", dy=" + dy +
                ", playTime=" + playTime +
                '}';
    }

    @Override
    public NVCameraChannelParamVideo clone() throws CloneNotSupportedException {
        return (NVCameraChannelParamVideo) super.clone();
    }
}
