/*
 * Keep-alive request packet with no body: decoding ignores the raw packet and always reports
 * success.
 */
package com.renviza.android.client.net.packet.common;

import com.renviza.android.client.net.NetConstant;
import com.renviza.android.client.net.packet.NetviewAbstractPacket;
import com.renviza.android.client.net.packet.NetviewPacket;

public class KeepAliveReqPkt  extends NetviewAbstractPacket {
	public KeepAliveReqPkt() {
		super(NetConstant.NETVIEW_KEEP_ALIVE_REQPKT);
	}

	@Override
	protected boolean doDecode(NetviewPacket rawPkt) throws Exception {
		return true;
	}

	@Override
	protected byte[] doEncode() throws Exception {
		// Returns null because this packet has no body bytes to encode.
		return null;
	}
}
