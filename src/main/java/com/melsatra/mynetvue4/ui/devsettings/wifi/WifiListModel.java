/*
 * Holds the state of the WiFi list screen on top of the shared device-settings model: the source
 * mode, the device type, the instance key, the typed password and the SSID being configured.
 */
package com.melsatra.mynetvue4.ui.devsettings.wifi;

import android.databinding.ObservableField;

import com.melsatra.mynetvue4.ui.adddev.pojo.DeviceType;
import com.melsatra.mynetvue4.ui.devsettings.DeviceSettingsBaseModel;
import com.melsatra.mynetvue4.ui.player.MediaPlayerParam;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;

public class WifiListModel extends DeviceSettingsBaseModel {

    /**
     * Bound to the password dialog, cleared each time that dialog opens, and read when the change
     * request is sent.
     */
    public ObservableField<String> mWifiPwd = new ObservableField<>();


    /**
     * When true, the list comes from the device; when false, it comes from the phone's own scan.
     */
    public boolean isOnline = false;

    protected DeviceType mDeviceType;

    public long instanceKey;
    /**
     * Set by sendChangeWifiRequest and later passed to ReconnectWifiActivity and to the failure
     * log.
     */
    public   String ssidToCfg;
    public WifiListModel(NVLocalDeviceNode node, MediaPlayerParam playerParam, DeviceType deviceType, boolean isOnline, long key) {
        super(node, playerParam);
        this.mDeviceType = deviceType;
        this.isOnline = isOnline;
        this.instanceKey = key;
    }

}
