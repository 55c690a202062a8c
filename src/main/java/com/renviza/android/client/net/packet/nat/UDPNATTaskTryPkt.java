/*
 * Fixed 20-byte body for a UDP NAT try packet: a 4-byte sid followed by a 16-byte id field padded
 * with zeros.
 */
package com.renviza.android.client.net.packet.nat;

import com.renviza.android.client.net.NetConstant;
import com.renviza.android.client.net.packet.NetviewAbstractPacket;
import com.renviza.android.client.net.packet.NetviewPacket;
import com.renviza.android.client.util.common.NetviewType;

public class UDPNATTaskTryPkt extends NetviewAbstractPacket {

	public int sid;

	public String id;

	public UDPNATTaskTryPkt() {
		super(NetConstant.NETVIEW_UDPNAT_TASK_TRYPKT);
	}

	@Override
	protected boolean doDecode(NetviewPacket rawPkt) throws Exception {
		if (rawPkt.bodyBuf == null){
			return false;
		}
		byte[] tmpBuf = rawPkt.bodyBuf;
		
		if(tmpBuf.length != 20){
			return false;
		}
		
		sid = NetviewType.byte2int(tmpBuf);
		// trim strips the zero padding left by doEncode, because String.trim drops every leading
		// and trailing char at or below a space.
		id = new String(tmpBuf, 4, (tmpBuf.length - 4)).trim();
		return true;
	}

	@Override
	protected byte[] doEncode() throws Exception {
		if(id == null){
			return null;
		}
		byte[] buf = new byte[20];
		NetviewType.int2byte(sid, buf, 0);
		// The id must encode to at most 16 bytes, otherwise arraycopy runs past the 20-byte buffer
		// and throws.
		System.arraycopy(id.getBytes(), 0, buf, 4, id.getBytes().length);
		return buf;
	}

}
