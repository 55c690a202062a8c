package com.melsatra.clientj.camera.control;

/**
 * Which way audio flows on a camera connection; the ordinal is sent to the camera (unit Q:5).
 */
public enum NVCameraAudioDirection {
    DEVICE2CLIENT,
    CLIENT2DEVICE,
    TWOWAY
}
