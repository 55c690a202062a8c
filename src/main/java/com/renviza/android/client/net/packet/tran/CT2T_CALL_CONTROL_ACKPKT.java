/*
 * Call-control acknowledgement carrying one boolean as a one-element JSON array, for example
 * [true]. setSucc returns this, so a reply can be built in a single chain.
 */
package com.renviza.android.client.net.packet.tran;

import com.renviza.android.client.net.NetConstant;
import com.renviza.android.client.net.packet.NetviewAbstractPacket;
import com.renviza.android.client.net.packet.NetviewPacket;

import org.json.JSONArray;

public class CT2T_CALL_CONTROL_ACKPKT extends NetviewAbstractPacket {
	public CT2T_CALL_CONTROL_ACKPKT() {
		super(NetConstant.NETVIEW_CT2T_CALL_CONTROL_ACKPKT);
	}

    public boolean isSucc;

	@Override
	protected boolean doDecode(NetviewPacket rawPkt) throws Exception {
		JSONArray array = new JSONArray(new String(rawPkt.bodyBuf));
		// A missing or non-boolean first element throws JSONException, which propagates out of
		// doDecode.
		isSucc = array.getBoolean(0);
		return true;
	}

	@Override
	protected byte[] doEncode() throws Exception {
		JSONArray array = new JSONArray();
		array.put(isSucc);
		return array.toString().getBytes();
	}

    public CT2T_CALL_CONTROL_ACKPKT setSucc(boolean isSucc) {
        this.isSucc = isSucc;
        return this;
    }

}
