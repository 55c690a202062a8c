/*
 * How a device connects; DeviceType lookups treat a null value as WIRELESS.
 */
package com.melsatra.mynetvue4.ui.adddev.pojo;

public enum ConnectType {

    UNKNOWN,
    WIRELESS,
    SMARTLINK,
    WIRED,
}
