/*
 * Packet of type 200 whose body is a JSON array in text form. Decoding parses the body bytes with
 * the platform default charset. Encoding returns null when no array has been set.
 */
package com.melsatra.clientj.camera.protocol.packet;

import com.renviza.android.client.net.packet.NetviewAbstractPacket;
import com.renviza.android.client.net.packet.NetviewPacket;

import org.json.JSONArray;

public class CT2CA_CMD_PKT extends NetviewAbstractPacket {
    public JSONArray       jsonArray;
    public CT2CA_CMD_PKT() {
        super(200);
    }


    @Override
    protected boolean doDecode(NetviewPacket np) throws Exception {
        jsonArray = new JSONArray(new String(np.bodyBuf));
        return true;
    }

    @Override
    protected byte[] doEncode() throws Exception {
        if(jsonArray == null) {
            return null;
        }
        return jsonArray.toString().getBytes();
    }
}
