package com.melsatra.clientj.camera.connection;

import com.renviza.android.client.net.packet.NetviewPacket;

/**
 * Events of one NVIOConnector. All but onConnected's caller-side writes run on the connector's
 * I/O thread.
 */
public interface NVIOHandler {

    void messageReceived(NetviewPacket packet, NVIOConnector connector);

    void messageSent(NetviewPacket packet);

    /**
     * @param closing true when the error came while the connector was being closed on purpose
     */
    void exceptionCaught(Throwable cause, NVIOConnector connector, boolean closing);

    /**
     * The link is up; the handler writes its login packet from here.
     */
    void onConnected(NVIOConnector connector);

    void onConnectionLost();
}
