/*
 * Frames a byte payload as a little-endian length prefix followed by the payload, taken either
 * from a packet body or from raw channel info.
 */
package com.renviza.android.client.net.packet.nvt3;

import com.renviza.android.client.business.NVBusinessUtil;
import com.renviza.android.client.net.packet.NetviewPacket;

public class NVT3_PKT_BODY {
    //data长度
    private final byte[] size;
    //data
    private final byte[] data;


    public NVT3_PKT_BODY(NetviewPacket pkt) {
        // bodyBuf must be non-null. data keeps a reference to the same array and does not copy it.
        data = pkt.bodyBuf;
        size = NVBusinessUtil.intToLittleEndianByteArray(data.length);
    }

    public byte[] getBytes() {
        // With the 4-byte prefix the reader expects, a 3-byte body becomes 7 bytes: the prefix,
        // then the 3 data bytes.
        byte[] nvt3PktBodyBytes = new byte[size.length + data.length];

        System.arraycopy(size, 0, nvt3PktBodyBytes, 0, size.length);
        System.arraycopy(data, 0, nvt3PktBodyBytes, size.length, data.length);

        return nvt3PktBodyBytes;
    }

    public static byte[] getChannelInfoBytes(byte[] channelInfo){
        byte[] size = NVBusinessUtil.intToLittleEndianByteArray(channelInfo.length);

        byte[] bytes = new byte[size.length + channelInfo.length];

        System.arraycopy(size, 0, bytes, 0, size.length);
        System.arraycopy(channelInfo, 0, bytes, size.length, channelInfo.length);

        return bytes;
    }

}
