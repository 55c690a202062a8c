/*
 * Voice-message-end packet with no body: decoding ignores the raw packet and always succeeds, and
 * encoding returns null because there is no payload.
 */
package com.renviza.android.client.net.packet.tran;

import com.renviza.android.client.net.NetConstant;
import com.renviza.android.client.net.packet.NetviewAbstractPacket;
import com.renviza.android.client.net.packet.NetviewPacket;

public class CA2T_VOICE_MSG_END_REQPKT extends NetviewAbstractPacket {
    public CA2T_VOICE_MSG_END_REQPKT() {
		super(NetConstant.NETVIEW_CA2T_VOICE_MESSAGE_END_REQPKT);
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
