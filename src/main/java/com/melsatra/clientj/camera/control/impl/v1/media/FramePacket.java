/*
 * Holds one received piece of a frame: its sequence id, frame index, position and piece count
 * within the frame, key-frame flag and payload bytes. AudioProtocol.parseFramePacket fills it, and
 * VideoFrame stores it by sub index.
 */
package com.melsatra.clientj.camera.control.impl.v1.media;

public class FramePacket {

    /**
     * A value of -1 in seqId, frameIndex or index means it has not been set.
     */
    private int seqId = -1;     // 顺序ID
    private int frameIndex = -1;    // 帧序号
    private int index = -1;    // 本帧内分包序号
    private byte[] data = null;  //  内容
    private int subTotal = 0; //  本帧内分包总数
    private boolean keyFrame; // 是否为I帧

    public FramePacket() {

    }

    public FramePacket(int seqId, int frameIndex, int index, int subTotal,
            boolean keyFrame, byte[] data) {
        setSeqId(seqId);
        setFrameIndex(frameIndex);
        setSubIndex(index);
        setData(data);
        setSubTotal(subTotal);
        setKeyFrame(keyFrame);
    }

    /**
     * Leaves seqId and frameIndex at -1. VideoFrame.insertPacket builds packets this way and skips
     * the frame-index check that addPacket applies.
     */
    public FramePacket(int index, byte[] data) {
        setSubIndex(index);
        setData(data);
    }

    public int getSeqId() {
        return seqId;
    }

    public void setSeqId(int seqId) {
        this.seqId = seqId;
    }

    public int getFrameIndex() {
        return frameIndex;
    }

    public void setFrameIndex(int frameIndex) {
        this.frameIndex = frameIndex;
    }

    /**
     * Stores the array reference without copying it.
     */
    public void setData(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }

    public void setSubIndex(int index) {
        this.index = index;
    }

    public int getSubIndex() {
        return index;
    }

    public void setSubTotal(int subTotal) {
        this.subTotal = subTotal;
    }

    public int getSubTotal() {
        return subTotal;
    }

    public void setKeyFrame(boolean keyFrame) {
        this.keyFrame = keyFrame;
    }

    public boolean isKeyFrame() {
        return keyFrame;
    }
}
