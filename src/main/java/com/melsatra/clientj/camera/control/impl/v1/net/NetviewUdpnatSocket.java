/*
 * Sets up a UDP data path to a camera through NAT traversal, with one DatagramSocket shared by
 * every step. connect gets a session id and relay endpoint from the server, sends a task-try
 * packet there, and reads the camera's address from the relay's reply into cmdpkt. tryUdpnatTravel
 * then exchanges traversal packets directly with the camera and adopts whichever source address
 * answers. After that, send and recv carry payloads behind a 16-byte header, and recv answers
 * heartbeats itself.
 */
package com.melsatra.clientj.camera.control.impl.v1.net;

import com.google.common.base.Throwables;
import com.renviza.android.client.net.NetConstant;
import com.renviza.android.client.net.NetviewAddrPair;
import com.renviza.android.client.net.packet.NetviewPacketHead;
import com.renviza.android.client.net.packet.app.resp.ClientUDPNATAckPkt;
import com.renviza.android.client.net.packet.nat.UDPNATTaskTryPkt;
import com.renviza.android.client.util.common.NetviewType;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NetviewUdpnatSocket extends NetViewSocket {

	private static final Logger log = LoggerFactory.getLogger(NetviewUdpnatSocket.class.getSimpleName());
	/**
	 * Shared buffer for the relay reply and the traversal packets. NetviewPacketHead objects built
	 * over it read and write its leading bytes in place, so a receive into it changes what the
	 * head reports.
	 */
	private byte []cmdpkt = new byte[528];
	private DatagramSocket udpSocket = null;
	private int nat = 0;
	private String natIp = null;
	private int natPort = 0;
	private String camIp = null;
	private int camPort = 0;
	private int sid = 0;
	
	public NetviewUdpnatSocket(String userid, String password, String srvaddr, int srvport, int tasktype) {
	    // The NAT type is taken from a context built from the same credentials and server, whereas
	    // the other constructor receives it directly.
	    NetviewSocketContext ctx = new NetviewSocketContext(userid, password, srvaddr, srvport);
        this.setUserid(ctx.getUserId());
        this.setSrvIp(ctx.getSrvIp());
        this.setSrvPort(ctx.getSrvPort());
        this.setNat(ctx.getNat());
        this.password = password;
        this.taskType = tasktype;
	}

	public NetviewUdpnatSocket(String userid, String password, String srvaddr, int srvport, int nat, int tasktype) {
		this.setUserid(userid);
		this.setSrvIp(srvaddr);
		this.setSrvPort(srvport);
		this.setNat(nat);
		this.password = password;
		this.taskType = tasktype;
	}
	
	public void getPeerInfo() {
		// Bytes 16 to 19 of the relay reply hold the IPv4 address with the last octet first, so
		// they are read in reverse. Bytes 20 and 21 give the port.
		this.camIp = (cmdpkt[19]&0xff) + "." + (cmdpkt[18]&0xff) + "." + (cmdpkt[17]&0xff) + "." + (cmdpkt[16]&0xff);
		this.camPort = NetviewType.sbyte2int(NetviewType.subarray(cmdpkt, 20, 2));
	}
	
	public boolean tryUdpnatTravel() {
		// Depends on getPeerInfo() having run. With a zero port, no traversal is attempted.
		if (this.camPort == 0 || this.camIp == null) {
			return false;
		}
		NetviewPacketHead head = new NetviewPacketHead(cmdpkt);
		head.setHeadCrc(null);
		head.setHeadFlag(0);
		head.setHeadSeqn(0);
		head.setHeadSize(20);
		head.setHeadType(NetConstant.NETVIEW_NATTRAV_REQPKT);
		
		try {
			udpSocket.setSoTimeout(3*1000);
			// With maxretry at 1 there is a single send and one wait of up to 3 seconds. Only the
			// ACK branch resets counter to 0, so a timeout, a request reply or a mismatch all
			// reach the counter check, which closes the socket.
			int maxretry = 1;
			int counter = 0;
			while (counter < maxretry) {
				counter++;
				DatagramPacket pkt = new DatagramPacket(cmdpkt, cmdpkt.length, InetAddress.getByName(this.camIp), this.camPort);
				System.arraycopy(NetviewType.int2byte(sid), 0, cmdpkt, 16, 4);
				udpSocket.send(pkt);
				// The receive overwrites cmdpkt and the packet's source address. The branches
				// below take that source as the new camera endpoint.
				pkt = new DatagramPacket(cmdpkt, cmdpkt.length, InetAddress.getByName(null), 0);
				try {
					udpSocket.receive(pkt);
				} catch (SocketTimeoutException e) {
					continue;
				}
				if (head.getHeadType() == NetConstant.NETVIEW_NATTRAV_REQPKT && NetviewType.byte2int(NetviewType.subarray(cmdpkt, 16, 4)) == sid) {
					this.camIp = pkt.getAddress().getHostAddress();
					this.camPort = pkt.getPort();
					head.setHeadType(NetConstant.NETVIEW_NATTRAV_ACKPKT);
					head.setHeadSize(16);
					System.arraycopy(NetviewType.int2byte(sid), 0, cmdpkt, 16, 4);
				} else {
					// An acknowledgement that carries our sid completes the exchange. An ACK is
					// sent back to the replying address before the loop is left.
					if (head.getHeadType() == NetConstant.NETVIEW_NATTRAV_ACKPKT && NetviewType.byte2int(NetviewType.subarray(cmdpkt, 16, 4)) == sid) {
						this.camIp = pkt.getAddress().getHostAddress();
						this.camPort = pkt.getPort();
						head.setHeadType(NetConstant.NETVIEW_NATTRAV_ACKPKT);
						head.setHeadSize(16);
						pkt = new DatagramPacket(cmdpkt, cmdpkt.length, InetAddress.getByName(this.camIp), this.camPort);
						System.arraycopy(NetviewType.int2byte(sid), 0, cmdpkt, 16, 4);
						udpSocket.send(pkt);
						counter = 0;
						break;
					}
				}
			}
			if (counter >= maxretry) {
				udpSocket.close();
				return false;
			}
			udpSocket.setSoTimeout(0);
		} catch (IOException e) {
			e.printStackTrace();
			log.warn(Throwables.getStackTraceAsString(e));
			return false;
		}
		
		return true;
	}
	
	@Override
	public boolean connect(String cid) {
		boolean ret = false;
		if (cid.length() != 16) {
			return false;
		}
		this.cameraid = cid;
		ClientUDPNATAckPkt ackpkt = null;
		try {
			NetviewAddrPair addr = NetviewAddrPair.getInstance(this.srvIp + ":" + this.srvPort);
			RequestMaker maker = new RequestMaker(addr);
			ackpkt = maker.doUDPNAT(this.userid, this.password, this.cameraid, this.taskType, this.nat);
			if (ackpkt == null) {
				return false;
			}
			this.sid = ackpkt.sid;
			natIp = ackpkt.addr.addr;
			natPort = ackpkt.addr.port;
			UDPNATTaskTryPkt pkt = new UDPNATTaskTryPkt();
			pkt.sid = this.sid;
			pkt.id = this.userid;
			// The socket is created unbound; the first send binds it to an ephemeral local port.
			udpSocket = new DatagramSocket(null);
			udpSocket.setSoTimeout(3*1000);
			byte[] data = pkt.encode().getAllBytes();
			DatagramPacket ipkt = new DatagramPacket(data, data.length, InetAddress.getByName(natIp), natPort);
			udpSocket.send(ipkt);
			ipkt = new DatagramPacket(cmdpkt, cmdpkt.length, InetAddress.getByName(natIp), natPort);
			// Waits up to 3 seconds for the relay's reply. A timeout throws into the catch, which
			// closes the socket.
			udpSocket.receive(ipkt);
			getPeerInfo();
			ret = tryUdpnatTravel();
			if (ret == false) {
				udpSocket.close();
				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			log.warn(Throwables.getStackTraceAsString(e));
			if (udpSocket != null) {
				udpSocket.close();
			}
			return false;
		}
		return true;
	}

	@Override
	public int send(byte[] data) {
		// Each frame is a 16-byte header, whose size field holds the payload length, followed by
		// the payload itself. No encryption is applied.
		byte[] packet = new byte[16+data.length];
		NetviewPacketHead head = new NetviewPacketHead(packet);
		head.setHeadCrc(null);
		head.setHeadFlag(0);
		head.setHeadSeqn(0);
		head.setHeadSize(data.length);
		head.setHeadType(NetConstant.NETVIEW_PAYLOAD_DTPKT);
		System.arraycopy(data, 0, packet, 16, data.length);
		try {
			DatagramPacket pkt = new DatagramPacket(packet, packet.length, InetAddress.getByName(this.camIp), this.camPort);
			udpSocket.send(pkt);
		} catch (IOException e) {
			e.printStackTrace();
			log.warn(Throwables.getStackTraceAsString(e));
			return -1;
		}
		return data.length;
	}

	@Override
	public byte[] recv() {
		// 64 KiB covers any UDP datagram. head views the start of buf, so each receive refreshes
		// the header fields.
		byte[] buf = new byte[1024*64];
		NetviewPacketHead head = new NetviewPacketHead(buf);
		try {
			DatagramPacket pkt;
			int size;
			do {
				do {
					pkt = new DatagramPacket(buf, buf.length, InetAddress.getByName(this.camIp), this.camPort);
					udpSocket.receive(pkt);
					// A heartbeat is echoed by sending its 16-byte header back to the camera, and
					// the wait continues. Payload packets whose size is below 1 are also skipped.
					if (head.getHeadType() == NetConstant.NETVIEW_CLIENT_HTBEAT_PKT) {
						pkt = new DatagramPacket(NetviewType.subarray(buf, 0, 16), 16, InetAddress.getByName(this.camIp), this.camPort);
						udpSocket.send(pkt);
					}
				} while (head.getHeadType() != NetConstant.NETVIEW_PAYLOAD_DTPKT);
				size = head.getHeadSize();
			} while (size < 1);
			// Returns exactly the declared number of bytes from offset 16. Any error, including a
			// closed socket, yields null.
			return NetviewType.subarray(buf, 16, size);
		} catch (Exception e) {
			e.printStackTrace();
			log.warn(Throwables.getStackTraceAsString(e));
			return null;
		}
	}

	@Override
	public void close() {
		if (udpSocket != null) {
			udpSocket.close();
		}
		log.info("NetviewUdpnatSocket close....");
	}

	public void setNat(int nat) {
		this.nat = nat;
	}
	
	public int getNat() {
		return this.nat;
	}
}
