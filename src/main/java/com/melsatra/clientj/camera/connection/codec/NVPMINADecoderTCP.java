/*
 * Splits a TCP byte stream into packets, each a 16-byte head followed by a body whose length the
 * head gives. The packet being built is stored as a session attribute, so a head read in one call
 * is reused when the body arrives in a later call. The attribute is removed once the packet is
 * written out, so the next call starts a new packet. Returning false tells the cumulative base
 * class to keep the unread bytes and call again when more arrive.
 */
package com.melsatra.clientj.camera.connection.codec;

import com.renviza.android.client.net.NetConstant;
import com.renviza.android.client.net.packet.NetviewPacket;
import com.renviza.android.client.net.packet.NetviewPacketHead;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.CumulativeProtocolDecoder;
import org.apache.mina.filter.codec.ProtocolDecoderOutput;

public class NVPMINADecoderTCP extends CumulativeProtocolDecoder {

    public final String tag;
    /**
     * The key is the same for every call, so each session holds at most one packet in progress.
     */
    private static final String NETVIEW_PACKET_ATTR = NetviewPacket.class.getName();

    public NVPMINADecoderTCP(String androidId) {
        this.tag = androidId;
    }

    @Override
    protected boolean doDecode(IoSession session, IoBuffer in, ProtocolDecoderOutput out) throws Exception {

        NetviewPacket packet = (NetviewPacket)session.getAttribute(NETVIEW_PACKET_ATTR);
        if(packet == null) {
            packet = new NetviewPacket();
            session.setAttribute(NETVIEW_PACKET_ATTR, packet);
        }

        // The head is read only when it is absent, so a head consumed in an earlier call is never
        // read again from the buffer.
        if(packet.head == null) {

            // packet head is 16 bytes
            if(in.remaining() < 16) {
                return false;
            } else {
                byte[] buf = new byte[16];
                in.get(buf);

                packet.headBuf = buf;
                packet.head = new NetviewPacketHead(buf);

                NetConstant.assertProtocolIsValid(packet.head.getHeadType());
            }
        }

        if(packet.head != null) {
            int bodyLen = packet.head.getHeadSize();

            // A length outside 0 to 65535 is rejected with an exception rather than buffered.
            if(bodyLen < 0 || bodyLen > 65535) {
                throw new IllegalArgumentException("Pkt head size invalid:" + bodyLen);
            }

            if(bodyLen == 0) {
                out.write(packet);
                session.removeAttribute(NETVIEW_PACKET_ATTR);
                return true;

            } else if(in.remaining() >= bodyLen) {
                byte[] buf = new byte[bodyLen];
                in.get(buf);

                packet.setBody(buf);
                out.write(packet);
                session.removeAttribute(NETVIEW_PACKET_ATTR);

                return true;

            } else {
                return false;
            }
        } else {
            return false;
        }
    }

}
