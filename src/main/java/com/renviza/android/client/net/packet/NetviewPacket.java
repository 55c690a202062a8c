/*
 * Pairs a raw header buffer with a body and moves packets between bytes and streams. read pulls a
 * header and then up to the declared body length from a stream, while parseFromBytes does the same
 * from an array and then decrypts. write and getAllBytes serialize the header followed by the
 * body. The head object wraps the same headBuf array, so header setters change the bytes sent, and
 * setBody keeps the size field equal to the body length.
 */
package com.renviza.android.client.net.packet;

import com.renviza.android.client.net.NetConstant;
import com.renviza.android.client.util.common.NetviewDes;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

public class NetviewPacket {

    public NetviewPacketHead head;
    public byte[] headBuf;
    public byte[] bodyBuf;

    public NetviewPacket(byte[] headBuf) {
        // head and headBuf share one array, so writes through head show up in headBuf.
        this.headBuf = headBuf;
        this.head = new NetviewPacketHead(this.headBuf);
    }

    public NetviewPacket() {

    }

    public NetviewPacket withEmptyHead() {
        this.headBuf = new byte[NetConstant.NETVIEW_PKTHEAD_SIZE];
        this.head = new NetviewPacketHead(this.headBuf);
        return this;
    }

    public void setBody(byte[] bodyBuf) {
        this.bodyBuf = bodyBuf;
        // bodyBuf为null时，设置headsize为0，其他正常设置body
        if (bodyBuf == null) {
            // A null body is recorded as size 0, so getAllBytes then emits the header alone.
            head.setHeadSize(0);
        } else {
            head.setHeadSize(bodyBuf.length);
        }
    }

    public void doTransportEncrypt() {
        // 不加密，清除加密标志
        head.setHeadFlag(0);
    }

    public void doTransportDecrypt() {
        if (bodyBuf == null) {
            return;
        }
        if (head == null) {
            return;
        }
        // Only flags 1 through 9 lead to decryption, while 0 and values of 10 or more leave the
        // body as is. The flag is passed unchanged to NetviewDes, and the result replaces the body
        // and its size.
        if (head.getHeadFlag() <= 0 || head.getHeadFlag() >= 10) {
            return;
        }
        NetviewDes desUtil = new NetviewDes(head.getHeadFlag());
        this.setBody(desUtil.desDecrypt(this.bodyBuf));
    }

    public byte[] getAllBytes() {
        // Clearing the flag changes the shared header, so the bytes produced always carry flag 0
        // whatever encode set.
        doTransportEncrypt();
        // The length comes from the header's size field, which setBody keeps equal to
        // bodyBuf.length.
        byte[] res = new byte[NetConstant.NETVIEW_PKTHEAD_SIZE + head.getHeadSize()];
        System.arraycopy(headBuf, 0, res, 0, headBuf.length);
        if (bodyBuf != null) {
            System.arraycopy(bodyBuf, 0, res, headBuf.length, bodyBuf.length);
        }
        return res;
    }

    public static boolean write(OutputStream outStream, NetviewPacket pkt) {
        try {
            outStream.write(pkt.getAllBytes());
            outStream.flush();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    public static NetviewPacket read(InputStream inStream) {
        NetviewPacket pkt = null;
        try {
            int readCount = 0;
            int readLen = 0;
            
            byte[] header = new byte[NetConstant.NETVIEW_PKTHEAD_SIZE];
            readLen = 0;
            // 读取16个字节头
            do {
                readCount = inStream.read(header, readLen, header.length - readLen);
                if (readCount > 0) {
                    readLen += readCount;
                }
            } while (readCount > 0);
            // The loop stops when a read returns 0 or -1. Once the header is full, the next call
            // asks for 0 bytes and gets 0. An early end of stream leaves too few bytes and gives
            // null.
            if (readLen < header.length) {
                throw new Exception("PACKET HEADER INCOMPLETE: " + readLen);
            }
            pkt = new NetviewPacket(header);

            int headSize = pkt.head.getHeadSize();
            int type = pkt.head.getHeadType();

            // 数据包不合法
            if (type > NetConstant.PROTOCOL_TYPE_MAX_VALUE) {
                pkt = null;
                throw new Exception("PACKET IS INVALID: " + type);
            }

            if (headSize > 0) {
                // 读取body，长度字段规定该包中可读取的长度大小等于headSize
                // 按实际收到的数据分块累积，而不是按头部声明的长度一次性分配
                byte[] chunk = new byte[Math.min(headSize, 8192)];
                ByteArrayOutputStream body = new ByteArrayOutputStream(chunk.length);
                readLen = 0;
                do {
                    readCount = inStream.read(chunk, 0, Math.min(chunk.length, headSize - readLen));
                    if (readCount > 0) {
                        body.write(chunk, 0, readCount);
                        readLen += readCount;
                    }
                } while (readCount > 0);
                // If the stream ends early the body is shorter than declared, and setBody rewrites
                // the size to the length actually received.
                pkt.setBody(body.toByteArray());
            }
        } catch (Exception e) {
            // Errors after the header is parsed still return the header-only packet; earlier ones
            // return null.
            e.printStackTrace();
        }
        return pkt;
    }

    public static NetviewPacket parseFromBytes(byte[] pktBytes) {
        int pos = 0;
        NetviewPacket res = null;
        if (pktBytes == null) {
            res = null;
        } else {
            // 16字节不足，无法构成一个完整的消息
            if (pktBytes.length < NetConstant.NETVIEW_PKTHEAD_SIZE) {
                res = null;
            } else {
                byte[] headBytes = new byte[NetConstant.NETVIEW_PKTHEAD_SIZE];
                System.arraycopy(pktBytes, pos, headBytes, 0, headBytes.length);
                pos += headBytes.length;
                res = new NetviewPacket(headBytes);

                int headSize = res.head.getHeadSize();
                // A packet with no body is rejected, as is an array shorter than header plus
                // declared body; extra trailing bytes are ignored.
                if (headSize <= 0) {
                    res = null;
                } else if (pktBytes.length - pos < headSize) {
                    res = null;
                } else {
                    res.bodyBuf = new byte[headSize];
                    System.arraycopy(pktBytes, pos, res.bodyBuf, 0, res.bodyBuf.length);
                    // Unlike read, this path decrypts the body when the header flag asks for it.
                    res.doTransportDecrypt();
                }
            }
        }
        return res;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equality and the hash come from the header and body contents, so two separately built
        // packets with the same bytes compare equal.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        NetviewPacket other = (NetviewPacket) obj;
        if (!Arrays.equals(headBuf, other.headBuf)) {
            return false;
        }
        return Arrays.equals(bodyBuf, other.bodyBuf);
    }

    @Override
    public int hashCode() {
        int result = Arrays.hashCode(headBuf);
        result = 31 * result + Arrays.hashCode(bodyBuf);
        return result;
    }

}
