/*
 * Call-control request whose body is a one-element JSON array holding enableConversation, for
 * example [false] when that flag is false.
 */
package com.renviza.android.client.net.packet.tran;

import com.renviza.android.client.net.NetConstant;
import com.renviza.android.client.net.packet.NetviewAbstractPacket;
import com.renviza.android.client.net.packet.NetviewPacket;

import org.json.JSONArray;

public class CT2T_CALL_CONTROL_REQPKT extends NetviewAbstractPacket {
	public CT2T_CALL_CONTROL_REQPKT() {
		super(NetConstant.NETVIEW_CT2T_CALL_CONTROL_REQPKT);
	}

	public boolean enableConversation;

	@Override
	protected boolean doDecode(NetviewPacket rawPkt) throws Exception {
		JSONArray array = new JSONArray(new String(rawPkt.bodyBuf));
		// Throws JSONException if the array is empty or its first element is not a boolean.
		enableConversation = array.getBoolean(0);
		return true;
	}

	@Override
	protected byte[] doEncode() throws Exception {
		JSONArray array = new JSONArray();
		array.put(enableConversation);
		return array.toString().getBytes();
	}

}
