/*
 * Lists the transports a camera connection can be reported as, plus UNKNOWN.
 */
package com.melsatra.clientj.camera.control;

public enum NVCameraConnectionType {
    UNKNOWN,
    TCP_LAN,
    UDP_PUNCH,
    TCP_TRAN,
    TCP_TRAN_RING,
    AWS_S3;
}
