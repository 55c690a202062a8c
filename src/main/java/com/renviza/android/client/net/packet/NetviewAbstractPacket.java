/*
 * Base for typed messages: each subclass fixes a packet type and supplies the body encoding and
 * decoding. This class checks the header type on decode and builds a header plus body on encode.
 * Exceptions from the subclass hooks are printed and turned into false or null.
 */
package com.renviza.android.client.net.packet;

public abstract class NetviewAbstractPacket {

    public final int packetType;

    public NetviewAbstractPacket(int packetType) {
        this.packetType = packetType;
    }

    /**
     * 子类实现对该报文的解码功能
     */
    protected abstract boolean doDecode(NetviewPacket pack) throws Exception;

    /**
     * 子类实现该报文的编码功能
     */
    protected abstract byte[] doEncode() throws Exception;

    /**
     * 入参PaskPacket对象，对该类的成员变量进行初始化
     */
    public boolean decode(NetviewPacket pack) {
        // 根据传递来的Packet的type类型，与PacketType的实例化类型是不是一样，不一样直接返回false
        if (pack.head.getHeadType() != packetType) {
            return false;
        }
        try {
            // 不同的packet有不同的实现
            return doDecode(pack);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 编码消息，返回一个packet对象，里面包含了消息字头和消息正文
     */
    public NetviewPacket encode() {
        return encode(0);
    }

    public NetviewPacket encode(int encodeFlag) {
        try {
            // A fresh zeroed header is created, so the sequence number and CRC stay zero. setBody
            // then writes the body length into it, and getAllBytes later clears the flag set here.
            NetviewPacket pack = new NetviewPacket().withEmptyHead();
            pack.head.setHeadType(packetType);
            pack.head.setHeadFlag(encodeFlag);
            pack.setBody(this.doEncode());
            return pack;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
