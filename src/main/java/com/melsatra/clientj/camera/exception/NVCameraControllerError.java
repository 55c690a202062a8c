/*
 * Lists the failure kinds a camera controller can report, grouped as transport errors, local
 * errors, and errors sent by the camera. parseFromCA2CTErrorCode turns a camera's numeric error
 * code into one of the CAMERA_ constants.
 */
package com.melsatra.clientj.camera.exception;

import com.melsatra.clientj.camera.protocol.cmdunit.req.CameraSendErrorToClientReq;

public enum NVCameraControllerError {
    // general error from tran
    TRAN_LOGIN_FAILED,
    TRAN_SESSION_CLOSED,
    TRAN_ALREADY_LOGIN,
    TRAN_BAD_REQUEST,
    TRAN_RING_CALL_TIMEOUT,

    // error occurred locally
    LOCAL_PARSE_CHANNEL_INFO_FAILED,
    LOCAL_OP_NOT_SUPPORTED,
    LOCAL_OP_FAILED,
    LOCAL_INVALID_PARAM,
    LOCAL_CONNECTION_ERROR,
    LOCAL_ILLEGAL_STATE,

    DEVICE_OFFLINE,
    GET_TICKET_FAILED,
    INFO_OUT_OF_DATE,

    // error codes reported by the camera, see parseFromCA2CTErrorCode
   CAMERA_UNKNOWN,
   CAMERA_TOKEN_INVALID,
   CAMERA_REPLAY_FILE_NOT_FOUND,
   CAMERA_CODEC_ERROR,
   CAMERA_SESSIONS_LIMIT_EXCESS,
    ;

    /**
     * Case labels need the request class's codes to be distinct compile-time constants. An
     * unlisted code maps to CAMERA_UNKNOWN, the same result as UNKNOWN_ERROR.
     */
    public static NVCameraControllerError parseFromCA2CTErrorCode(int errcode) {
        switch (errcode) {
            case CameraSendErrorToClientReq.UNKNOWN_ERROR:
                return CAMERA_UNKNOWN;
            case CameraSendErrorToClientReq.TOKEN_INVALID:
                return CAMERA_TOKEN_INVALID;
            case CameraSendErrorToClientReq.REPLAY_FILE_NOT_FOUND:
                return CAMERA_REPLAY_FILE_NOT_FOUND;
            case CameraSendErrorToClientReq.CODEC_ERROR:
                return CAMERA_CODEC_ERROR;
            case CameraSendErrorToClientReq.SESSIONS_LIMIT_EXCESS:
                return CAMERA_SESSIONS_LIMIT_EXCESS;
            default:
                return CAMERA_UNKNOWN;
        }
    }
}
