/*
 * Version-2 login request that uses a JSON object keyed clientID, ticket and callType in place of
 * a positional array. The call kind is sent as a CALL_TYPE ordinal.
 */
package com.renviza.android.client.net.packet.tran;

import com.renviza.android.client.net.NetConstant;
import com.renviza.android.client.net.packet.NetviewAbstractPacket;
import com.renviza.android.client.net.packet.NetviewPacket;

import org.json.JSONObject;

public class CT2T_LOGIN_V2_REQPKT extends NetviewAbstractPacket {

    public String clientID;
    public String ticket;
    public CALL_TYPE callType;

    public CT2T_LOGIN_V2_REQPKT() {
		super(NetConstant.NETVIEW_CT2T_LOGIN_V2_REQPKT);
	}

	@Override
	protected boolean doDecode(NetviewPacket rawPkt) throws Exception {
		JSONObject json = new JSONObject(new String(rawPkt.bodyBuf));
		clientID = json.getString("clientID");
		ticket = json.getString("ticket");
		// Ordinal 0 maps to CLIENT_CALL and 1 to DOOR_BELL_CALL. Any other value throws
		// ArrayIndexOutOfBoundsException.
		callType = CALL_TYPE.values()[json.getInt("callType")];
		return true;
	}

	@Override
	protected byte[] doEncode() throws Exception {
		JSONObject content = new JSONObject();
		// callType must be set before encoding, otherwise ordinal() throws NullPointerException.
		content.put("clientID", clientID)
					 .put("ticket", ticket)
					 .put("callType", callType.ordinal());
		return content.toString().getBytes();
	}

}
