/*
 * Carries the address and port from a UDP hole-punching reply as a fixed 6-byte body: four address
 * bytes followed by two port bytes. Decoding rejects any other length, and encoding returns null
 * until ip is set.
 */
package com.renviza.android.client.net.packet.nat;

import com.renviza.android.client.net.NetConstant;
import com.renviza.android.client.net.packet.NetviewAbstractPacket;
import com.renviza.android.client.net.packet.NetviewPacket;
import com.renviza.android.client.util.common.NetviewType;

/**
 * UDPNATTaskAckRsp
 * 
 * @Description: 摄像头UDP打洞的应答响应
 */
public class UDPNATTaskAckPkt extends NetviewAbstractPacket {
	public String ip;
	public int port;

	public UDPNATTaskAckPkt() {
		super(NetConstant.NETVIEW_UDPNAT_TASK_ACKPKT);
	}

	@Override
	protected boolean doDecode(NetviewPacket rawPkt) throws Exception {
		if (rawPkt.bodyBuf == null){
			return false;
		}
		byte[] buf = rawPkt.bodyBuf;
		if(buf.length != 6){
			return false;
		}
		// Reads the address from offset 0, matching the offset doEncode writes to.
		ip = NetviewType.byte2ipstr(buf);
		port = NetviewType.sbyte2int(buf, 4);
		return true;
	}

	@Override
	protected byte[] doEncode() throws Exception {
		if (ip == null){
			return null;
		}
		byte[] buf = new byte[6];
		NetviewType.ip2byte(NetviewType.string2ip(ip), buf, 0);
		NetviewType.int2sbyte(port, buf, 4);
		return buf;
	}

}
