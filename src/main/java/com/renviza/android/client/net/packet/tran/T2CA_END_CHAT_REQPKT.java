/*
 * End-chat packet with no payload of its own: doDecode accepts any body without reading it, and
 * doEncode returns null, so only the packet type is conveyed.
 */
package com.renviza.android.client.net.packet.tran;

import com.renviza.android.client.net.NetConstant;
import com.renviza.android.client.net.packet.NetviewAbstractPacket;
import com.renviza.android.client.net.packet.NetviewPacket;

/**
 * 结束语音聊天
 */
public class T2CA_END_CHAT_REQPKT extends NetviewAbstractPacket
{

	public T2CA_END_CHAT_REQPKT()
	{
		super(NetConstant.NETVIEW_T2CA_END_CHAT_REQPKT);
	}

	@Override
	protected boolean doDecode(NetviewPacket pkt) throws Exception
	{
		return true;
	}

	@Override
	protected byte[] doEncode() throws Exception
	{
		return null;
	}

}
