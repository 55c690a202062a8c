/*
 * Checked exception for player failures that carries an ErrorType category along with the message
 * and an optional cause.
 */
package com.melsatra.client.player;

public class NVCameraPlayerException extends Exception{
    public enum ErrorType {
        ILLEGAL_STATE,
        INVALID_PARAM,
        OPERATION_FAILED
    }
    private ErrorType errorType;

    public NVCameraPlayerException(ErrorType type){
        // With no message given, the constant's name becomes the message; for example,
        // ILLEGAL_STATE gives "ILLEGAL_STATE".
        this(type, type.name());
    }

    public NVCameraPlayerException(ErrorType type, String msg){
        super(msg);
        this.errorType = type;
    }

    public NVCameraPlayerException(ErrorType type, String msg, Throwable cause){
        super(msg, cause);
        this.errorType = type;
    }

    public ErrorType getErrorType(){
        return this.errorType;
    }
}
