/*
 * Enumerates device registration states; no behavior is attached to them here.
 */
package com.melsatra.mynetvue4.ui.adddev.pojo;

public enum RegisterDeviceStatus {

    UNKNOWN,
    REGISTERING,
    SUCCESS,
    FAILED,
    NEED_DEVICE_ID
}
