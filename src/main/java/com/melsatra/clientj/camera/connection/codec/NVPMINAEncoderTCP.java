/*
 * Turns a packet into a single buffer for MINA to send: the stored head bytes first, then the body
 * bytes if there are any.
 */
package com.melsatra.clientj.camera.connection.codec;

import com.renviza.android.client.net.packet.NetviewPacket;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolEncoderAdapter;
import org.apache.mina.filter.codec.ProtocolEncoderOutput;

public class NVPMINAEncoderTCP extends ProtocolEncoderAdapter {

    public final String tag;

    public NVPMINAEncoderTCP(String androidId) {
        this.tag = androidId;
    }

    @Override
    public void encode(IoSession ioSession, Object message, ProtocolEncoderOutput out) throws Exception {

        NetviewPacket packet = (NetviewPacket)message;

        // A packet with no parsed head is dropped without writing anything.
        if(packet.head == null) {
            return;
        }

        // 16-byte packet head plus body
        IoBuffer buf = IoBuffer.allocate(16 + packet.head.getHeadSize()).setAutoExpand(true);

        // Capacity is 16 plus the head's size, for example 116 for a size of 100. Auto-expand
        // covers headBuf or bodyBuf being longer than that.
        buf.put(packet.headBuf);

        if(packet.bodyBuf != null) {
            buf.put(packet.bodyBuf);
        }

        // Flip sets the limit to the bytes written and the position to zero, so the output is read
        // from the start.
        buf.flip();
        out.write(buf);
    }
}
