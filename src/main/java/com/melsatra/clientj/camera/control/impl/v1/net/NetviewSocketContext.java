/*
 * Holds the parameters for a camera connection: user id, password, server address, task type and
 * NAT type. The four-argument constructor runs the NAT probe at once, so it blocks on network I/O
 * until the probe answers or times out.
 */
package com.melsatra.clientj.camera.control.impl.v1.net;

import java.net.DatagramSocket;
import java.net.SocketException;

public class NetviewSocketContext {
    private String userId = null;
    private String srvIp = null;
    private int srvPort = 0;
    /**
     * NAT type 2 is the default and is also the value stored when the probe fails.
     */
    private int nat = 2;
    private int taskType;
    private DatagramSocket udpSocket = null;
    private String password ;

    public NetviewSocketContext(String userId) {
    	setUserId( userId );
    }

    /**
     * The server address is set before contextInit because the probe sends to it.
     */
    public NetviewSocketContext(String userId, String password, String srvIp, int servPort) {
    	setUserId( userId );
    	setSrvIp( srvIp );
    	setSrvPort( servPort );
    	this.password=password;
    	contextInit();
    }
    
    public void contextInit(){
    	// Each call runs a fresh probe with a random node id. Its result replaces nat, or 2 is
    	// stored on failure.
    	NetviewNatchk nck = new NetviewNatchk(null);
    	if (nck.checkNatType(srvIp, srvPort))
			setNat(nck.getNatType());
		else
			setNat(2);
    }
    
    @SuppressWarnings("unused")
	public boolean sendReqpkt(String ufid, byte[] pktbuf) {
    	if (udpSocket == null) {
    		try {
				udpSocket = new DatagramSocket(null);
			} catch (SocketException e) {
				return false;
				
			}
    	}
		return true;
    }
    
    public int recvAckpkt(byte[] pktbuf) {
    	if (udpSocket == null) {
    		try {
				udpSocket = new DatagramSocket(null);
			} catch (SocketException e) {
				return -1;
			}
    	}
		return -1;
    }
    
    public void setSrvIp(String srvip) {
    	srvIp = srvip;
    }
    
    public String getSrvIp() {
    	return srvIp;
    }
    
    public void setSrvPort(int port) {
    	srvPort = port;
    }
    
    public int getSrvPort() {
    	return srvPort;
    }
    
    public void setNat(int nattype) {
    	nat = nattype;
    }
    
    public int getNat() {
    	return nat;
    }
    
    public void setUserId(String id) {
    	userId = id;
    }
    
    public String getUserId() {
    	return userId;
    }

	public int getTaskType() {
		return taskType;
	}

	public void setTaskType(int taskType) {
		this.taskType = taskType;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

}
