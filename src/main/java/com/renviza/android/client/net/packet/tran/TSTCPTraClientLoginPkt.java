/*
 * Client login packet whose body is exactly four bytes, converted to and from the int field sid
 * through NetviewType.
 */
package com.renviza.android.client.net.packet.tran;

import com.renviza.android.client.net.NetConstant;
import com.renviza.android.client.net.packet.NetviewAbstractPacket;
import com.renviza.android.client.net.packet.NetviewPacket;
import com.renviza.android.client.util.common.NetviewType;

public class TSTCPTraClientLoginPkt extends NetviewAbstractPacket{
	public int sid;
	
	public TSTCPTraClientLoginPkt() {
		super(NetConstant.NETVIEW_TRANSERVER_CLIENT_LOGIN_PKT);
	}

	@Override
	protected boolean doDecode(NetviewPacket pkt) throws Exception {
		// A body of any other length is rejected by returning false, leaving sid unchanged.
		if(pkt.bodyBuf.length!=4)
			return false;
		sid =NetviewType.byte2int(pkt.bodyBuf);
		return true;
	}

	@Override
	protected byte[] doEncode() throws Exception {
		return NetviewType.int2byte(sid);
	}
}
