/*
 * Reassembles one frame from FramePacket pieces held in a TreeMap keyed by sub index. Because of
 * the map, getPackets returns them in ascending sub index whatever order they arrived in. The
 * frame is marked done once the number of stored pieces equals totalPacketNum. reset clears it for
 * reuse, after which setVideoFrame must set a new index and total before pieces are added.
 */
package com.melsatra.clientj.camera.control.impl.v1.media;

import java.util.ArrayList;
import java.util.TreeMap;

public class VideoFrame {
    private TreeMap<Integer, FramePacket> packets = new TreeMap<Integer, FramePacket>();
    private boolean isDone = false;
    private int frameIndex;
    private int totalPacketNum = 0;
    private boolean keyFrame;

    public VideoFrame(int frameIndex, boolean keyFrame, int subTotal) {
        setFrameIndex(frameIndex);
        setKeyFrame(keyFrame);
        this.totalPacketNum = subTotal;
    }

    public boolean isKeyFrame() {
        return keyFrame;
    }

    public void setKeyFrame(boolean keyFrame) {
        this.keyFrame = keyFrame;
    }

    public void setVideoFrame(int frameIndex, int total) {
        setFrameIndex(frameIndex);
        this.totalPacketNum = total;
    }

    public int getPacketsCount() {
        return packets.size();
    }

    public void removeAllPackets() {
        packets.clear();
    }

    /**
     * Returns false only for a different frame index; a duplicate or out-of-range sub index is
     * dropped but still returns true. With a total of 3, pieces arriving as 2, 0, 1 mark the frame
     * done on the third, and a piece with sub index 3 is not stored.
     */
    public boolean addPacket(FramePacket packet) {
        if (packet.getFrameIndex() != this.frameIndex) {
            return false;
        }

        FramePacket _packet = packets.get(packet.getSubIndex());
        if (_packet != null) {
            // a packet with this sub index is already stored; it is kept and the new one is ignored
            int seqId1 = _packet.getSeqId();
            int seqId2 = packet.getSeqId();
        } else {
            if (packet.getSubIndex() < totalPacketNum) {
                packets.put(packet.getSubIndex(), packet);
            }

            if (packets.size() == totalPacketNum) {
                setDone(true);
            }
        }

        return true;
    }

    /**
     * Unlike addPacket, this has no range check and replaces any piece already stored at the same
     * index.
     */
    public boolean insertPacket(int frameIndex, int packetIndex, byte[] data) {
        if (frameIndex != this.frameIndex) {
            return false;
        }

        packets.put(packetIndex, new FramePacket(packetIndex, data));

        if (packets.size() == totalPacketNum) {
            setDone(true);
        }

        return true;
    }

    public void setDone(boolean isDone) {
        this.isDone = isDone;
    }

    public boolean isDone() {
        return isDone;
    }

    public void setFrameIndex(int frameIndex) {
        this.frameIndex = frameIndex;
    }

    public int getFrameIndex() {
        return frameIndex;
    }

    public int getTotalPacketNum() {
        return totalPacketNum;
    }

    public ArrayList<FramePacket> getPackets() {
        ArrayList<FramePacket> list = new ArrayList<FramePacket>();
        for (Integer key : packets.keySet()) {
            list.add(packets.get(key));
        }

        return list;
    }

    /**
     * If the index is missing, get returns null and getData throws NullPointerException.
     */
    public byte[] getPacket(int index) {
        return packets.get(index).getData();
    }

    /**
     * With the total reset to 0, an addPacket for frame 0 before setVideoFrame stores nothing. It
     * also marks the frame done at once, since the empty map's size equals 0.
     */
    public void reset() {
        isDone = false;
        totalPacketNum = 0;
        frameIndex = 0;
        removeAllPackets();
    }

}
