/*
 * Reads and writes header fields inside a caller-owned byte array without copying it: size at
 * offset 0, sequence number at 4, CRC at 8 to 11, flag at 12 to 13 and type at 14 to 15. The
 * four-byte fields go through NetviewType, while flag and type are stored low byte first.
 */
package com.renviza.android.client.net.packet;

import com.renviza.android.client.util.common.NetviewType;

public class NetviewPacketHead {
    private byte[] head = null;

    public NetviewPacketHead(byte[] headBuf) {
        this.head = headBuf;
    }

    public boolean setHead(byte[] head) {
        this.head = head;
        return true;
    }

    public boolean getHead(byte[] headBuf) {
        // Copies the header into a caller array that must be at least as long; a null or shorter
        // array is left untouched and the result is false.
        if (headBuf == null || headBuf.length < head.length) {
            return false;
        } else {
            System.arraycopy(head, 0, headBuf, 0, head.length);
        }
        return true;
    }

    public void setHeadType(int type) {
        // 协议类型为2个字节
        head[14] = (byte) (type & 0x000000FF); // 原始的低8位
        head[15] = (byte) ((type >> 8) & 0x000000FF); // 高8位向低8位移动
    }

    public int getHeadType() {
        return (head[14] & 0xFF) + ((head[15] & 0xFF) << 8);
    }

    public void setHeadSize(int size) {
        NetviewType.int2byte(size, this.head, 0);
    }

    public int getHeadSize() {
        return NetviewType.byte2int(this.head, 0);
    }

    public void setHeadSeqn(int seqn) {
        NetviewType.int2byte(seqn, this.head, 4);
    }

    public int getHeadSeqn() {
        return NetviewType.byte2int(this.head, 4);
    }

    public void setHeadCrc(byte[] crc) {
        if (crc == null) {
            head[8] = 0;
            head[9] = 0;
            head[10] = 0;
            head[11] = 0;
        } else {
            // The CRC bytes are written in reverse order, and getHeadCrc reverses them again, so a
            // round trip keeps the original order.
            head[8] = crc[3];
            head[9] = crc[2];
            head[10] = crc[1];
            head[11] = crc[0];
        }
    }

    public void getHeadCrc(byte[] crc) {
        if (crc == null) {
            return;
        }
        crc[3] = head[8];
        crc[2] = head[9];
        crc[1] = head[10];
        crc[0] = head[11];
    }

    public void setHeadFlag(int flag) {
        head[12] = (byte) (flag & 0x000000FF); // 原始的低8位
        head[13] = (byte) ((flag >> 8) & 0x000000FF);
    }

    public int getHeadFlag() {
        return (head[12] & 0xFF) + ((head[13] & 0xFF) << 8);
    }
}
