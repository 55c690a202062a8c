/*
 * Normalises one WiFi network, taken either from a phone scan or from a device report, into an
 * SSID, a signal level and an open flag. Only device-sourced items keep the original param, which
 * is needed later to write the configuration.
 */
package com.melsatra.mynetvue4.ui.devsettings.wifi;

import android.net.wifi.ScanResult;
import android.text.TextUtils;

import com.renviza.android.client.net.pojo.plugin.params.NVCameraPluginParamWiFi;

public class WifiListItem {

    private final static int NV_MAX_WIFI_LEVEL = 34;
    private final static String[] OPEN_WIFI_CAPS = {"[ESS]", "[WPS][ESS]"};

    protected String SSID;
    protected int level;
    protected boolean isOpen;

    protected NVCameraPluginParamWiFi param;

    public WifiListItem(ScanResult scan) {
        this.SSID = scan.SSID;
        this.level = scan.level;
        this.isOpen = WifiListItem.isOpenWiFi(scan.capabilities);
    }

    public WifiListItem(NVCameraPluginParamWiFi scan) {
        this.SSID = scan.ssid;
        // The device level is mapped into small steps: 0 to 33 becomes 1, 34 to 67 becomes 2, and
        // 68 becomes 3.
        this.level = scan.level / NV_MAX_WIFI_LEVEL + 1;
        this.param = scan;
        this.isOpen = scan.isOpenWiFi();
    }

    /**
     * A network counts as open only when the whole capabilities string equals one of the listed
     * values, so "[WPA2-PSK-CCMP][ESS]" is secured and null gives false.
     */
    private static boolean isOpenWiFi(String cap) {
        for (String OPEN_WIFI_CAP : OPEN_WIFI_CAPS) {
            if (!TextUtils.isEmpty(OPEN_WIFI_CAP) && OPEN_WIFI_CAP.equals(cap)) {
                return true;
            }
        }
        return false;
    }
}
