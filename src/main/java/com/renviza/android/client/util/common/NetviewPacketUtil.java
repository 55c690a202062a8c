/*
 * Builds reply packets from a ReturnResult. OK gives a common ack made from NETVIEW_OK_PKT; any
 * other result gives an error ack.
 */
package com.renviza.android.client.util.common;

import com.renviza.android.client.net.NetConstant;
import com.renviza.android.client.net.packet.NetviewAbstractPacket;
import com.renviza.android.client.net.packet.app.resp.ClientCommonAckPkt;
import com.renviza.android.client.net.packet.app.resp.ClientErrorAckPkt;

public class NetviewPacketUtil {
	private NetviewPacketUtil() {
	}
	
	public static NetviewAbstractPacket rOK() {
		return new ClientCommonAckPkt(NetConstant.NETVIEW_OK_PKT);
	}
	public static NetviewAbstractPacket rERR(ReturnResult rlt) {
		ClientErrorAckPkt cep = new ClientErrorAckPkt();
		// The code sent is the enum ordinal, so reordering the ReturnResult constants changes the
		// numbers peers receive.
		cep.errCode = rlt.ordinal();
		return cep;
	}
	
	public static NetviewAbstractPacket rRES(ReturnResult rlt) {
		if(rlt == ReturnResult.OK) {
			return rOK();
		}
		return rERR(rlt);
	}
	
}
