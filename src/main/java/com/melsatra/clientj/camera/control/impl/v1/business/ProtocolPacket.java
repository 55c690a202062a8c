package com.melsatra.clientj.camera.control.impl.v1.business;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A V1 protocol packet: an unsigned type byte, a big-endian two-byte length and the payload, as
 * Protocol.readPacket reads it.
 */
public class ProtocolPacket {

    private int type;
    private byte[] payload;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public byte[] getPayload() {
        return payload;
    }

    public void setPayload(byte[] payload) {
        this.payload = payload;
    }

    /**
     * The packet as sent; throws IOException for a payload longer than the length field holds.
     */
    public byte[] getData() throws IOException {
        final byte[] body = payload == null ? new byte[0] : payload;
        if (body.length > Short.MAX_VALUE) {
            throw new IOException("payload too long: " + body.length);
        }
        final ByteArrayOutputStream bytes = new ByteArrayOutputStream(3 + body.length);
        final DataOutputStream out = new DataOutputStream(bytes);
        out.writeByte(type);
        out.writeShort(body.length);
        out.write(body);
        return bytes.toByteArray();
    }
}
