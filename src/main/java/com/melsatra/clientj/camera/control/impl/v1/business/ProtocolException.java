package com.melsatra.clientj.camera.control.impl.v1.business;

/**
 * A V1 protocol packet that cannot be read, or an error the camera sent (with its code).
 */
public class ProtocolException extends Exception {

    public ProtocolException(String message) {
        super(message);
    }

    public ProtocolException(String message, Throwable cause) {
        super(message, cause);
    }

    public ProtocolException(int code, String message) {
        super("camera error " + code + ": " + message);
    }
}
