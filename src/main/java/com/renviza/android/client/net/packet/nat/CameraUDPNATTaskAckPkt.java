/*
 * Encodes and decodes a fixed 22-byte body holding a client id, an IP address and a port for the
 * camera's UDP NAT task acknowledgement. Bytes 0-15 carry the id, 16-19 the address and 20-21 the
 * port.
 */
package com.renviza.android.client.net.packet.nat;

import com.renviza.android.client.net.NetConstant;
import com.renviza.android.client.net.packet.NetviewAbstractPacket;
import com.renviza.android.client.net.packet.NetviewPacket;
import com.renviza.android.client.util.common.NetviewType;

/**
 * CameraUDPNATTaskAckReq
 * 
 * @Description:摄像头获取的内网服务器udp nat信息
 */
public class CameraUDPNATTaskAckPkt extends NetviewAbstractPacket {
	public String ip;
	public int port;
	public String clientId;

	public CameraUDPNATTaskAckPkt() {
		super(NetConstant.NETVIEW_UDPNAT_TASK_ACKPKT);
	}

	@Override
	protected boolean doDecode(NetviewPacket rawPkt) throws Exception {
		if (rawPkt.bodyBuf == null){
			return false;
		}
		byte[] buf = rawPkt.bodyBuf;
		// Any body other than exactly 22 bytes is rejected instead of being partly parsed.
		if (buf.length != 22){
			return false;
		}
		// No trim is applied here, so zero padding written by doEncode stays in clientId.
		clientId = new String(NetviewType.subarray(buf, 0, 16));
		ip = NetviewType.byte2ipstr(buf, 16);
		port = NetviewType.sbyte2int(buf, 20);
		return true;
	}

	@Override
	protected byte[] doEncode() throws Exception {
		if (ip == null || clientId == null) {
			return null;
		}

		byte[] buf = new byte[22];
		// Id bytes start at offset 0, and any unused id bytes keep their zero value as padding.
		System.arraycopy(clientId.getBytes(), 0, buf, 0,
				clientId.getBytes().length);
		NetviewType.ip2byte(NetviewType.string2ip(ip), buf, 16);
		NetviewType.int2sbyte(port, buf, 20);
		return buf;
	}

}
