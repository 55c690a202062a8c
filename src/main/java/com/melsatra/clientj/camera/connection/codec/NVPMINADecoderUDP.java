/*
 * Decodes a packet from each received buffer and keeps nothing between calls. A packet is a
 * 16-byte head and then a body of the length the head gives; the body is transport-decrypted
 * before the packet is passed on. A buffer with fewer than 16 bytes produces nothing.
 */
package com.melsatra.clientj.camera.connection.codec;

import com.renviza.android.client.net.packet.NetviewPacket;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolDecoder;
import org.apache.mina.filter.codec.ProtocolDecoderOutput;

public class NVPMINADecoderUDP implements ProtocolDecoder {

    @Override
    public void decode(IoSession ioSession, IoBuffer in, ProtocolDecoderOutput out) throws Exception {

        // packet head is 16 bytes
        if(in.remaining() >= 16) {

            // If the body turns out shorter than the head says, the reset below moves the position
            // back to this mark, at the start of the head, and no packet is written.
            in.mark();

            byte[] headBuf = new byte[16];
            in.get(headBuf, 0, 16);

            NetviewPacket packet = new NetviewPacket(headBuf);

            int headSize = packet.head.getHeadSize();

            if(headSize < 0 || headSize > 65535) {
                throw new IllegalArgumentException("Pkt head size invalid:" + headSize);
            }

            // A head of size zero is written as it is; doTransportDecrypt runs only on packets
            // that have a body.
            if(headSize == 0) {
                out.write(packet);
            } else {
                if(in.remaining() >= headSize) {
                    byte[] buf = new byte[headSize];
                    in.get(buf, 0, headSize);

                    packet.setBody(buf);

                    packet.doTransportDecrypt();
                    out.write(packet);
                } else {
                    in.reset();
                }
            }
        }
    }

    /**
     * Nothing to flush or release here, because no state outlives a decode call.
     */
    @Override
    public void finishDecode(IoSession ioSession, ProtocolDecoderOutput protocolDecoderOutput) throws Exception {

    }

    @Override
    public void dispose(IoSession ioSession) throws Exception {

    }


}
