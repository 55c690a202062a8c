package com.melsatra.clientj.camera.connection;

/**
 * Creates connectors for the camera, relay and app server links.
 */
public class NVIOConnectorFactory {

    private NVIOConnectorFactory() {
    }

    /**
     * @param ssl true for a TLS link (relay and app server), false for plain TCP (LAN)
     */
    public static NVIOConnector create(boolean ssl) {
        return new NVIOConnector(ssl);
    }
}
