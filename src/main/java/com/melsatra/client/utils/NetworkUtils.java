/*
 * Reads the current Wi-Fi state from the platform services: the SSID through WifiManager, and
 * whether the active network is Wi-Fi through ConnectivityManager. Each method gives a plain
 * answer ("" or false) when a service or its info is missing.
 */
package com.melsatra.client.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

public final class NetworkUtils {
    private static final String UNKNOWN_SSID = "<unknown ssid>";

    private NetworkUtils() {
    }

    /**
     * SSID of the current Wi-Fi without the surrounding quotes; "" when there is none.
     */
    public static String getWifiSsid(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager == null ? null : wifiManager.getConnectionInfo();
        String ssid = info == null ? null : info.getSSID();
        // The platform reports "<unknown ssid>" when the name cannot be read; that is treated the
        // same as no Wi-Fi.
        if (ssid == null || UNKNOWN_SSID.equals(ssid)) {
            return "";
        }
        // A quoted name such as "\"home\"" becomes home; the length check stops a lone quote
        // character from reaching substring(1, 0), which would throw.
        if (ssid.length() >= 2 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    /**
     * True when the active network is Wi-Fi and connected or connecting.
     */
    public static boolean isConnectingToWifi(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI && info.isConnectedOrConnecting();
    }
}
