/*
 * Four status values for a Wi-Fi reconnect attempt: unknown, connecting, failed or succeeded.
 */
package com.melsatra.mynetvue4.ui.devsettings.wifi.pojo;

public enum ReconnectWifiStatus {
    UNKNOWN,
    CONNECTING,
    FAILED,
    SUCCESS
}
