/*
 * Client-to-camera command packet whose body is the text of a JSON array, parsed on decode and
 * serialized on encode.
 */
package com.renviza.android.client.net.packet.tran;

import com.renviza.android.client.net.NetConstant;
import com.renviza.android.client.net.packet.NetviewAbstractPacket;
import com.renviza.android.client.net.packet.NetviewPacket;

import org.json.JSONArray;

public class CT2CA_CMD_PKT extends NetviewAbstractPacket {
	public CT2CA_CMD_PKT() {
		super(NetConstant.NETVIEW_CLIENT_TO_CAMERA_CMD_PKT);
	}

	public JSONArray jsonArray;

	@Override
	protected boolean doDecode(NetviewPacket rawPkt) throws Exception {
		jsonArray = new JSONArray(new String(rawPkt.bodyBuf));
		return true;
	}

	@Override
	protected byte[] doEncode() throws Exception {
		if (jsonArray == null) {
			return null;
		}
		// Uses the platform default charset, as the String built in doDecode does.
		return jsonArray.toString().getBytes();
	}

}
