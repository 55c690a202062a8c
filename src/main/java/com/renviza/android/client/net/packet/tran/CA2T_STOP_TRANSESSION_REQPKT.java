/*
 * Session-stop packet whose body is a JSON array. Its first element is an index into
 * DOORBELL_SESSION_CLOSE_REASON.
 */
package com.renviza.android.client.net.packet.tran;

import com.renviza.android.client.net.NetConstant;
import com.renviza.android.client.net.packet.NetviewAbstractPacket;
import com.renviza.android.client.net.packet.NetviewPacket;

import org.json.JSONArray;

public class CA2T_STOP_TRANSESSION_REQPKT extends NetviewAbstractPacket {
	public CA2T_STOP_TRANSESSION_REQPKT(){
		super(NetConstant.NETVIEW_CA2T_STOP_TRANSESSION_REQPKT);
	}
	public enum DOORBELL_SESSION_CLOSE_REASON {
		CLIENT_NOT_LOGIN, THREE_MINS_TIMEOUT
	};

	public DOORBELL_SESSION_CLOSE_REASON reason;

	@Override
	protected boolean doDecode(NetviewPacket rawPkt) throws Exception {
		JSONArray json = new JSONArray(new String(rawPkt.bodyBuf));
		// Index 0 gives CLIENT_NOT_LOGIN and 1 gives THREE_MINS_TIMEOUT. Any other index throws
		// ArrayIndexOutOfBoundsException, so the enum order must not change.
		reason = DOORBELL_SESSION_CLOSE_REASON.values()[json.getInt(0)];
		return true;
	}

	@Override
	protected byte[] doEncode() throws Exception {
		return null;
	}

}
