/*
 * Start-chat packet with no body: decoding ignores the raw packet and always succeeds, and
 * encoding returns null because nothing follows the type code.
 */
package com.renviza.android.client.net.packet.tran;

import com.renviza.android.client.net.NetConstant;
import com.renviza.android.client.net.packet.NetviewAbstractPacket;
import com.renviza.android.client.net.packet.NetviewPacket;

public class CA2T_START_CHAT_REQPKT extends NetviewAbstractPacket {
	public CA2T_START_CHAT_REQPKT() {
		super(NetConstant.NETVIEW_CA2T_START_CHAT_REQPKT);
	}

	@Override
	protected boolean doDecode(NetviewPacket rawPkt) throws Exception {
		return true;
	}

	@Override
	protected byte[] doEncode() throws Exception {
		return null;
	}

}
