/*
 * Carries a device ID and a body string for a device as the two string fields of one JSON object.
 */
package com.renviza.android.client.net.packet.app;

import com.renviza.android.client.net.NetConstant;
import com.renviza.android.client.net.packet.NetviewAbstractPacket;
import com.renviza.android.client.net.packet.NetviewPacket;

import org.json.JSONObject;

public class CT2CA_VIA_CT2A_REQPKT extends NetviewAbstractPacket {

    public String deviceID;

    public String body;

    public CT2CA_VIA_CT2A_REQPKT() {
        super(NetConstant.NETVIEW_CT2CA_VIA_CT2A_REQPKT);
    }

    @Override
    protected boolean doDecode(NetviewPacket pkt) throws Exception {
        JSONObject obj = new JSONObject(new String(pkt.bodyBuf));
        // Both keys must be present as strings, or decode reports false.
        this.deviceID = obj.getString("deviceID");
        this.body = obj.getString("body");
        return true;
    }

    @Override
    protected byte[] doEncode() throws Exception {
        JSONObject obj = new JSONObject();

        obj.put("deviceID", this.deviceID).put("body", this.body);

        return obj.toString().getBytes();
    }

}
