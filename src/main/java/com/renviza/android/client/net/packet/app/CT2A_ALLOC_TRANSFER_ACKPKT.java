package com.renviza.android.client.net.packet.app;

import com.renviza.android.client.net.NetConstant;
import com.renviza.android.client.net.packet.NetviewAbstractPacket;
import com.renviza.android.client.net.packet.NetviewPacket;
import com.renviza.android.client.net.packet.tran.CALL_TYPE;

import org.json.JSONArray;
import org.json.JSONObject;

public class CT2A_ALLOC_TRANSFER_ACKPKT extends NetviewAbstractPacket {

    public String ticket;
    public String publicAddr;
    public int publicPort;
    public CALL_TYPE callType;
    public int publicSSLPort;

    public CT2A_ALLOC_TRANSFER_ACKPKT() {
        super(NetConstant.NETVIEW_CT2A_ALLOC_TRANSFER_ACKPKT);
    }

    public CT2A_ALLOC_TRANSFER_ACKPKT(String ticket, String publicAddr, int publicPort, CALL_TYPE callType, int publicSSLPort) {
        super(NetConstant.NETVIEW_CT2A_ALLOC_TRANSFER_ACKPKT);
        this.ticket = ticket;
        this.publicAddr = publicAddr;
        this.publicPort = publicPort;
        this.callType = callType;
        this.publicSSLPort = publicSSLPort;
    }

    @Override
    protected boolean doDecode(NetviewPacket pack) throws Exception {
        JSONArray params = new JSONArray(new String(pack.bodyBuf));
        this.ticket = params.getString(0);
        this.publicAddr = params.getString(1);
        this.publicPort = params.getInt(2);
        // Arrays of three or four elements are accepted. A missing or null fourth element leaves
        // callType as it was, null on a new object, and a missing fifth leaves publicSSLPort
        // unchanged.
        if (params.length() > 3 && !params.isNull(3)) {
            // The number indexes CALL_TYPE.values(), so an out-of-range value throws and decode
            // reports false.
            this.callType = CALL_TYPE.values()[params.getInt(3)]; // call type
        }
        if (params.length() > 4) {
            this.publicSSLPort = params.getInt(4); // SSL port
        }
        return true;
    }

    @Override
    protected byte[] doEncode() throws Exception {
        JSONArray params = new JSONArray();
        params.put(this.ticket).put(this.publicAddr).put(this.publicPort);
        if (this.callType != null) {
            params.put(this.callType.ordinal());
        } else {
            // JSON null keeps the slot filled, so publicSSLPort stays at index 4 even without a
            // call type.
            params.put(JSONObject.NULL);
        }
        params.put(this.publicSSLPort);
        return params.toString().getBytes();
    }
}
