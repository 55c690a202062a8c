/*
 * Builds the fixed file header in three parts: the four ID bytes, the little-endian length of
 * data, and the single version byte. NVT3PktReader.NVT3FileIsValid checks each part in turn.
 */
package com.renviza.android.client.net.packet.nvt3;

import com.renviza.android.client.business.NVBusinessUtil;

public class NVT3_PKT_HEADER {

    //文件头ID,即   "NVT3"
    private static final byte[] ID = new byte[]{(byte) 0x4E, (byte) 0x56, (byte) 0x54, (byte) 0x33};
    //文件版本号
    private static final byte bodyType = 1;
    //PKT_HEADER的data
    private static final byte[] data = new byte[]{bodyType};
    //即data的长度
    private static final byte[] size = NVBusinessUtil.intToLittleEndianByteArray(data.length);

    public static byte[] getBytes() {
        byte[] nvt3HeadBytes = new byte[ID.length + size.length + data.length];

        System.arraycopy(ID, 0, nvt3HeadBytes, 0, ID.length);
        System.arraycopy(size, 0, nvt3HeadBytes, ID.length, size.length);
        System.arraycopy(data, 0, nvt3HeadBytes, ID.length + size.length, data.length);

        return nvt3HeadBytes;
    }

    public static byte[] getID(){
        // Returns the shared static array itself, so callers must not modify it.
        return NVT3_PKT_HEADER.ID;
    }
}
