/*
 * Opens a camera data channel relayed over TCP. connect asks the server at srvIp:srvPort for a
 * session id and a relay address, dials that address, and logs in with the id. After that, send
 * and recv move payload packets over the same streams. close frees them and sets interrupt, which
 * connect checks before dialing.
 */
package com.melsatra.clientj.camera.control.impl.v1.net;

import com.google.common.base.Throwables;
import com.renviza.android.client.enums.TASK_TYPE;
import com.renviza.android.client.net.NetConstant;
import com.renviza.android.client.net.NetviewAddrPair;
import com.renviza.android.client.net.packet.NetviewPacket;
import com.renviza.android.client.net.packet.app.resp.ClientNormalTranChannelCreatedInfoPkt;
import com.renviza.android.client.net.packet.app.resp.ClientTCPTraAckPkt;
import com.renviza.android.client.net.packet.tran.TSTCPTraClientLoginPkt;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NetviewTcptraSocket extends NetViewSocket {

	private static final Logger log = LoggerFactory.getLogger(NetviewTcptraSocket.class.getSimpleName());
	private String camIp = null;
	private int camPort = 0;
	private int sid = 0;
	private Socket tsocket = null;
	private OutputStream out = null;
	private InputStream in = null;
	/**
	 * Set only by close(). Once true, connect still fetches a session id but returns true without
	 * opening the relay socket.
	 */
	private boolean interrupt = false;
	
	public NetviewTcptraSocket(String userid, String password, String srvaddr, int srvport, int tasktype) {
		this.setUserid(userid);
		this.setSrvIp(srvaddr);
		this.setSrvPort(srvport);
		this.password = password;
		this.taskType = tasktype;
	}

	public NetviewTcptraSocket(NetviewSocketContext ctx) {
	    this.setUserid(ctx.getUserId());
        this.setSrvIp(ctx.getSrvIp());
        this.setSrvPort(ctx.getSrvPort());
        this.password = ctx.getPassword();
        this.taskType = ctx.getTaskType();
    }

	@Override
	public boolean connect(String cid) {
		boolean ret = false;
		// Camera ids must be exactly 16 characters. A null cid throws here, before the try block
		// can catch it.
		if (cid.length() != 16) {
			return false;
		}
		this.cameraid = cid;
		ClientTCPTraAckPkt ackpkt = null;
		
		try {
			NetviewAddrPair addr = NetviewAddrPair.getInstance(this.srvIp + ":" + this.srvPort);
			RequestMaker maker = new RequestMaker(addr);
			ackpkt = maker.doTCPTra(this.userid, this.password, this.cameraid, this.taskType);
			if (ackpkt == null) {
				return false;
			}
			this.sid = ackpkt.sid;
			this.camIp = ackpkt.addr.addr;
			this.camPort = ackpkt.addr.port;
			log.info("TCP-TRAN got SID:" + this.sid);
			if (this.interrupt) {
				return true;
			}
			
			tsocket = new Socket();
			// Reads time out after 30 seconds and the connect attempt after 10. A failure in this
			// block ends in the catch, which calls close().
			tsocket.setSoTimeout(30*1000);
			tsocket.connect(new InetSocketAddress(this.camIp, this.camPort), 10*1000);
			out = tsocket.getOutputStream();
			in = tsocket.getInputStream();
			TSTCPTraClientLoginPkt loginpkt = new TSTCPTraClientLoginPkt();
			loginpkt.sid = this.sid;
			NetviewPacket.write(out, loginpkt.encode());
			// Live tasks count as connected as soon as the login is written. Other task types wait
			// for one reply and succeed only if it decodes as a channel-created packet.
			if (this.taskType == TASK_TYPE.TASK_TYPE_LIVING.ordinal()) {
				ret = true;
			} else {
				NetviewPacket reqPkt = NetviewPacket.read(in);
				if (reqPkt != null) {
					ClientNormalTranChannelCreatedInfoPkt pkt  = new ClientNormalTranChannelCreatedInfoPkt();
					ret = pkt.decode(reqPkt);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			log.warn(Throwables.getStackTraceAsString(e));
			ret = false;
			close();
		}		
		
		return ret;
	}

	@Override
	public int send(byte[] data) {
		// Data goes out as a transport-encrypted payload packet. The return value is the plaintext
		// length, not the number of bytes written.
		NetviewPacket pkt =  new NetviewPacket().withEmptyHead();
		pkt.head.setHeadFlag(0);
		pkt.head.setHeadType(NetConstant.NETVIEW_PAYLOAD_DTPKT);
		pkt.setBody(data);
		pkt.doTransportEncrypt();
		if (NetviewPacket.write(out, pkt)) {
		    return data.length;
		} else {
		    return -1;
		}
	}

	@Override
	public byte[] recv() {
		NetviewPacket reqPkt;
		// Packets of any other header type are read and dropped until a data packet arrives. A
		// null read is passed straight back to the caller.
		do {
			reqPkt = NetviewPacket.read(in);
			if (reqPkt == null) {
				return null;
			}
		} while (reqPkt.head.getHeadType() != NetConstant.NETVIEW_PAYLOAD_DTPKT);
		return reqPkt.bodyBuf;
	}

	@Override
	public void close() {
		this.interrupt = true;
		try {
			if (in != null) {
				in.close();
			}
			if (out != null) {
				out.close();
			}
			if (tsocket != null) {
				tsocket.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
			log.warn(Throwables.getStackTraceAsString(e));
		}
	}

}
