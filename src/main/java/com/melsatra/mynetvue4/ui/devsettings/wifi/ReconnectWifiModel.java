/*
 * Holds the state of one Wi-Fi reconnect attempt: the device node to poll, the SSID the device
 * should report, the device type, and the observable status and tip text that bound views follow.
 */
package com.melsatra.mynetvue4.ui.devsettings.wifi;

import android.databinding.ObservableField;

import com.melsatra.mynetvue4.base.BaseModel;
import com.melsatra.mynetvue4.ui.adddev.pojo.DeviceType;
import com.melsatra.mynetvue4.ui.devsettings.wifi.pojo.ReconnectWifiStatus;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;

public class ReconnectWifiModel extends BaseModel {
    public NVLocalDeviceNode devNode;
    public DeviceType mType;
    /**
     * Compared with the SSID in each live-info reply to detect success.
     */
    protected String mSsid;
    public final ObservableField<ReconnectWifiStatus> mStatus = new ObservableField<>();
    public final ObservableField<String> mTips = new ObservableField<>();

    public ReconnectWifiModel(NVLocalDeviceNode devNode, String ssid, ReconnectWifiStatus status, DeviceType type) {
        this.devNode = devNode;
        this.mSsid = ssid;
        this.mType = type;
        this.mStatus.set(status);
    }
}
