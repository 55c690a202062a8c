/*
 * Login request packet defined only by its NetConstant packet type; it reads nothing from the body
 * and produces no body bytes.
 */
package com.renviza.android.client.net.packet.tran;

import com.renviza.android.client.net.NetConstant;
import com.renviza.android.client.net.packet.NetviewAbstractPacket;
import com.renviza.android.client.net.packet.NetviewPacket;

public class T2CA_CT_LOGIN_REQPKT extends NetviewAbstractPacket
{

	public T2CA_CT_LOGIN_REQPKT()
	{
		super(NetConstant.NETVIEW_T2CA_CT_LOGIN_REQPKT);
	}

	@Override
	protected boolean doDecode(NetviewPacket pkt) throws Exception
	{
		// Decoding reports false whatever the body holds.
		return false;
	}

	@Override
	protected byte[] doEncode() throws Exception
	{
		return null;
	}

}
