/*
 * Callbacks through which NVSSLConnector reports connection, incoming-packet, loss and error
 * events to its owner.
 */
package com.melsatra.client.ssl.socket;

import com.renviza.android.client.net.packet.NetviewPacket;

public interface NVSSLIOHandler {

	public void onConnected() ;

	public void messageSent(NetviewPacket packet) ;

	public void messageReceived(NetviewPacket packet,NVSSLConnector connector) ;

	public void onConnectionLost() ;

	public void exceptionCaught(Exception e) ;

}
