/*
 * Acknowledgement packet with no body fields, whose command code is chosen by the caller.
 */
package com.renviza.android.client.net.packet.app.resp;

import com.renviza.android.client.net.packet.NetviewAbstractPacket;
import com.renviza.android.client.net.packet.NetviewPacket;

public class ClientCommonAckPkt extends NetviewAbstractPacket
{
	public ClientCommonAckPkt(int cmd)
	{
		super(cmd);
	}

	@Override
	protected boolean doDecode(NetviewPacket pkt) throws Exception
	{
		// Reports failure for every incoming packet without reading it.
		return false;
	}

	@Override
	protected byte[] doEncode() throws Exception
	{
		return null;
	}
}
