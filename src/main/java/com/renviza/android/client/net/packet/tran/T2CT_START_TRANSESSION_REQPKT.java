/*
 * Start-session packet that passes its body through unchanged: decoding stores the received bytes
 * and encoding returns them.
 */
package com.renviza.android.client.net.packet.tran;

import com.renviza.android.client.net.NetConstant;
import com.renviza.android.client.net.packet.NetviewAbstractPacket;
import com.renviza.android.client.net.packet.NetviewPacket;

public class T2CT_START_TRANSESSION_REQPKT extends NetviewAbstractPacket{
	public T2CT_START_TRANSESSION_REQPKT() {
		super(NetConstant.NETVIEW_T2CT_START_TRANSESSION_REQPKT);
	}

	public byte[] rawdata=null;
	@Override
	protected boolean doDecode(NetviewPacket pkt) throws Exception {
		// Keeps the same array object as bodyBuf, not a copy; null until decoded or assigned.
		rawdata=pkt.bodyBuf;
		return true;
	}

	@Override
	protected byte[] doEncode() throws Exception
	{
		return rawdata;
	}

}
