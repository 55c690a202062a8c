/*
 * A plain holder that is filled through setters and read back through getters; each flag is false
 * and the payload is null until set.
 */
package com.melsatra.clientj.camera.control.impl.v1.media;

/**
 * One V1 video packet: channel id, the header, key frame and fragment flags, and the payload.
 */
public class VideoData {

    private byte channelId;
    private boolean header;
    private boolean keyframe;
    private boolean fragmented;
    private byte[] data;

    public void setChannelId(byte channelId) {
        this.channelId = channelId;
    }

    public boolean isHeader() {
        return header;
    }

    public void setHeader(boolean header) {
        this.header = header;
    }

    public boolean isKeyframe() {
        return keyframe;
    }

    public void setKeyframe(boolean keyframe) {
        this.keyframe = keyframe;
    }

    public boolean isFragmented() {
        return fragmented;
    }

    public void setFragmented(boolean fragmented) {
        this.fragmented = fragmented;
    }

    public byte[] getData() {
        return data;
    }

    /**
     * Keeps the given array by reference, so changes made to it afterwards are seen by getData.
     */
    public void setData(byte[] data) {
        this.data = data;
    }
}
