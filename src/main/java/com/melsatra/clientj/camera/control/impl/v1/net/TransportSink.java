package com.melsatra.clientj.camera.control.impl.v1.net;

/**
 * Receives what a TransportChannel reads.
 */
public interface TransportSink {
    void onDataReceived(byte[] data, TransportChannel channel);

    void onConnectionLost();
}
