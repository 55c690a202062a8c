/*
 * Login request sent as a two-element JSON array in fixed order: client id first, ticket second.
 */
package com.renviza.android.client.net.packet.tran;

import com.renviza.android.client.net.NetConstant;
import com.renviza.android.client.net.packet.NetviewAbstractPacket;
import com.renviza.android.client.net.packet.NetviewPacket;

import org.json.JSONArray;

public class CT2T_LOGIN_REQPKT extends NetviewAbstractPacket {
    public String clientID;
    public String ticket;

    public CT2T_LOGIN_REQPKT() {
		super(NetConstant.NETVIEW_CT2T_LOGIN_REQPKT);
	}

	@Override
	protected boolean doDecode(NetviewPacket rawPkt) throws Exception {
		JSONArray array = new JSONArray(new String(rawPkt.bodyBuf));
		clientID = array.getString(0);
		// Decoding needs both positions, and an array with fewer than two elements throws
		// JSONException.
		ticket = array.getString(1);
		return true;
	}

	@Override
	protected byte[] doEncode() throws Exception {
		JSONArray array = new JSONArray();
		// A null field still takes a slot as JSON null, which keeps ticket at index 1.
		array.put(clientID);
		array.put(ticket);
		return array.toString().getBytes();
	}

}
