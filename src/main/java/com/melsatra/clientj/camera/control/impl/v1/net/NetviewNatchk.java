/*
 * Probes the local NAT type through a UDP exchange with a server, using one 528-byte buffer for
 * every packet sent and received. checkNatType sends a type 18 request carrying the node id and
 * learns two ports from the reply. It then sends type 23 to both ports, answers type 20 packets
 * with type 21, and stops when a type 28 packet delivers the NAT value, which getNatType returns.
 */
package com.melsatra.clientj.camera.control.impl.v1.net;

import com.renviza.android.client.net.packet.NetviewPacketHead;
import com.renviza.android.client.util.common.NetviewType;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Random;

public class NetviewNatchk {
	private int nat = 0;
	private byte[] pktdata = new byte[528];
	private byte[] nodeid = new byte[16];
	private NetviewPacketHead head = null;
	private DatagramSocket udpSocket = null;
	private DatagramPacket udpPacket = null;

	public NetviewNatchk(byte[] nNodeid) {
		head = new NetviewPacketHead(pktdata);
		// Without a given id, 16 random bytes in 74..120 are used, since nextInt() % 24 lies in
		// -23..23 and 0x61 is 97. A given id must have at least 16 bytes; only the first 16 are
		// copied.
		if (nNodeid == null) {
			Random rd = new Random();
			for (int i = 0; i < 16; i++) {
				nodeid[i] = (byte) ((byte)(rd.nextInt() % 24) + 0x61);
			}
		} else {
			for (int i = 0; i < 16; i++) {
				nodeid[i] = nNodeid[i];
			}
		}
		nat = 0;
	}

	public int getNatType() {
		return nat;
	}

	public void setNatType(int nat) {
		this.nat = nat;
	}

	public boolean checkNatType(String srvip, int srvport) {
		try {
			// Unbound socket: the first send binds it to one local port, and every later send
			// reuses that port. Each receive waits at most 3 seconds.
			udpSocket = new DatagramSocket(null);
			udpSocket.setSoTimeout(3000);

			head.setHeadType(18);
			head.setHeadCrc(null);
			head.setHeadFlag(0);
			head.setHeadSeqn(0);
			head.setHeadSize(16);

			// The node id sits right after the 16-byte header.
			System.arraycopy(nodeid, 0, pktdata, 16, 16);

			udpPacket = new DatagramPacket(pktdata, pktdata.length,
					InetAddress.getByName(srvip), srvport);
			udpSocket.send(udpPacket);
			udpSocket.receive(udpPacket);

			// The reply has overwritten pktdata; the two ports come from offsets 24 and 26.
			int port1 = NetviewType.sbyte2int(NetviewType.subarray(pktdata, 24, 2));
			int port2 = NetviewType.sbyte2int(NetviewType.subarray(pktdata, 26, 2));

			head.setHeadType(23);
			head.setHeadCrc(null);
			head.setHeadFlag(0);
			head.setHeadSeqn(0);
			head.setHeadSize(0);

			udpPacket = new DatagramPacket(pktdata, pktdata.length,
					InetAddress.getByName(srvip), port1);
			udpSocket.send(udpPacket);

			udpPacket = new DatagramPacket(pktdata, pktdata.length,
					InetAddress.getByName(srvip), port2);
			udpSocket.send(udpPacket);

			// answer type 20 packets until the type 28 result arrives
			while (true) {
				// Other packet types are ignored. The loop ends only on type 28 or when a receive
				// times out, which lands in the catch and returns false.
				udpPacket = new DatagramPacket(pktdata, pktdata.length,
						InetAddress.getByName(srvip), 0);
				udpSocket.receive(udpPacket);
				int packetType = head.getHeadType();

				if (packetType == 20) {
					head.setHeadType(21);
					head.setHeadCrc(null);
					head.setHeadFlag(0);
					head.setHeadSeqn(0);
					head.setHeadSize(0);
					udpPacket = new DatagramPacket(pktdata, pktdata.length,
							InetAddress.getByName(srvip), port1);
					udpSocket.send(udpPacket);
					continue;
				}
				if (packetType == 28) {
					nat = NetviewType.sbyte2int(NetviewType.subarray(pktdata, 16, 2));
					udpSocket.close();
					return true;
				}
			}
		} catch (Exception e) {
			udpSocket.close();
			return false;
		}
	}
}
