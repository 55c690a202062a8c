package com.melsatra.clientj.camera.control.impl.v1.net;

/**
 * A V1 camera link (LAN, relay or UDP hole punch) that carries V1 protocol packets for a
 * TransportChannel.
 */
public abstract class NetViewSocket {

    protected String userid;
    protected String password;
    protected String srvIp;
    protected int srvPort;
    protected int taskType;
    protected String cameraid;

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setSrvIp(String srvIp) {
        this.srvIp = srvIp;
    }

    public void setSrvPort(int srvPort) {
        this.srvPort = srvPort;
    }

    /**
     * Opens the link to the camera with this 16-character id.
     */
    public abstract boolean connect(String cameraId);

    /**
     * @return the number of bytes sent, or -1
     */
    public abstract int send(byte[] data);

    /**
     * Blocks for the next V1 packet; null when the link is lost.
     */
    public abstract byte[] recv();

    public abstract void close();
}
