/*
 * Checked exception that carries an NVCameraControllerError, which getError returns alongside the
 * usual message and cause.
 */
package com.melsatra.clientj.camera.exception;

public class NVCameraControllerException extends Exception {
    private NVCameraControllerError error;

    public NVCameraControllerException(NVCameraControllerError error, String message) {
        super(message);
        this.error = error;
    }

    public NVCameraControllerException(NVCameraControllerError error) {
        // The message is the constant's name; a null error throws NullPointerException here and in
        // the cause constructor.
        super(error.name());
        this.error = error;
    }

    public NVCameraControllerException(NVCameraControllerError error, Throwable cause) {
        super(error.name(), cause);
        this.error = error;
    }

    public NVCameraControllerError getError() {
        return error;
    }
}
