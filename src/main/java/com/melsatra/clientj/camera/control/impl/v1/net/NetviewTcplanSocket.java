/*
 * TCP-LAN transport for a camera session. connect asks an app server for a session id and a
 * transfer server address, opens a TCP socket to that address and writes the session id first.
 * send and recv then exchange payloads framed as NetviewPacket with the data-packet type. close
 * shuts the streams and sets a flag that stops a connect still in progress before it opens the
 * socket.
 */
package com.melsatra.clientj.camera.control.impl.v1.net;

import com.google.common.base.Throwables;
import com.renviza.android.client.net.NetConstant;
import com.renviza.android.client.net.NetviewAddrPair;
import com.renviza.android.client.net.packet.NetviewPacket;
import com.renviza.android.client.net.packet.app.resp.ClientTCPLanAckPkt;
import com.renviza.android.client.util.common.NetviewType;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NetviewTcplanSocket extends NetViewSocket {

	private static final Logger LOG    = LoggerFactory.getLogger(NetviewTcplanSocket.class.getSimpleName());

	private String camIp = null;
	private int camPort = 0;
	private int sid = 0;
	private Socket socket = null;
	private OutputStream out = null;
	private InputStream in = null;
	private boolean interrupt = false;

	public NetviewTcplanSocket(NetviewSocketContext context) {
		setUserid(context.getUserId());
		setSrvIp(context.getSrvIp());
		setSrvPort(context.getSrvPort());
		this.taskType = context.getTaskType();
		this.password = context.getPassword();
	}

	/**
	 * srvIp and srvPort take the camera address given here, so connect sends its TCP-LAN request
	 * to that address. camIp and camPort are later replaced by the address in the reply.
	 */
	public NetviewTcplanSocket(String userId, String password, String camIP, int camPort, int taskType) {
		setUserid(userId);
		setSrvIp(camIP);
		setSrvPort(camPort);
		this.password = password;
		this.taskType = taskType;
		this.camPort=camPort;
		this.camIp=camIP;
	}

	@Override
	public boolean connect(String ufid) {
		// Camera ids must be exactly 16 characters.
		if (ufid.length() != 16) {
			return false;
		}
		this.cameraid = ufid;
		try{
		    NetviewAddrPair addr = NetviewAddrPair.getInstance(srvIp + ":" + srvPort);
			RequestMaker maker = new RequestMaker(addr);
			ClientTCPLanAckPkt ack = maker.doTCPLan(userid, password, this.cameraid, taskType );
			if (ack == null) {
				return false;
			}
			// The reply supplies the session id and the transfer server address, which replace
			// camIp and camPort.
			sid = ack.sid;
			camIp=ack.addr.addr;
			camPort = ack.addr.port;

			LOG.info("TCP-LAN app server got SID:" + sid + " tran server IP:"
					+ camIp + " port:" + camPort);			

			// If close has already run, this returns true without opening a socket.
			if (interrupt) {
				return true;
			}
			try {
				InetSocketAddress camAddr = new InetSocketAddress(camIp, camPort);
				 System.out.println(camIp+":"+camPort);
				socket = new Socket();
				// Connecting may take up to 5 seconds, and each later read waits up to 30 seconds.
				socket.setSoTimeout(30 * 1000);
				socket.connect(camAddr, 5000);
			} catch (Exception e) {
				e.printStackTrace();
				LOG.warn(Throwables.getStackTraceAsString(e));
				close();
				return false;
			}

			out = socket.getOutputStream();
			in = socket.getInputStream();
			// The session id goes out as the first bytes on the stream, before any packet.
			out.write(NetviewType.int2byte(sid));

			return true;
		} catch (Exception e) {
			e.printStackTrace();
			LOG.warn(Throwables.getStackTraceAsString(e));
			if (socket != null) {
				close();
			}
		}
		return false;
	}

	@Override
	public int send(byte[] pktbuf) {
		NetviewPacket np = new NetviewPacket().withEmptyHead();
		np.head.setHeadFlag(0);
		np.head.setHeadType(NetConstant.NETVIEW_PAYLOAD_DTPKT);
		np.setBody(pktbuf);
		// Returns the payload length, not the framed size, or -1 when the write fails.
		if (false == NetviewPacket.write(out, np)) {
			return -1;
		}
		return pktbuf.length;
	}

	@Override
	public byte[] recv() {
		NetviewPacket np;
		while (true) {
			np = NetviewPacket.read(in);
			if (np == null) {
				return null;
			}

			// Packets of any other type are read and discarded. A null from read ends the loop and
			// is returned to the caller.
			if (np.head.getHeadType() == NetConstant.NETVIEW_PAYLOAD_DTPKT) {
				break;
			}

		}
		return np.bodyBuf;
	}

	@Override
	public void close() {
		LOG.info("close tcp lan scokect in:" + in + " out:" + out + " socket:"
				+ socket);
		try {
			interrupt = true;
			if (in != null) {
				in.close();
			}
			if (out != null) {
				out.close();
			}
			if (socket != null) {
				socket.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			LOG.warn(Throwables.getStackTraceAsString(e));
		}
	}
}
