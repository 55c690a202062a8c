/*
 * Holds this screen's state on top of the shared setting model: an observable smart-guard flag,
 * and the first function setting read from the device, which the presenter keeps as the baseline
 * for change detection.
 */
package com.melsatra.mynetvue4.ui.devsettings.netvuex;

import android.databinding.ObservableBoolean;

import com.melsatra.mynetvue4.ui.devsettings.BaseFunctionSettingModel;
import com.melsatra.mynetvue4.ui.player.MediaPlayerParam;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceFunctionSetting;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;

public class RenvizaXSettingModel extends BaseFunctionSettingModel {
    public ObservableBoolean smartGuardOn = new ObservableBoolean();
    public NVLocalDeviceFunctionSetting oldCurrentSetting;

    public RenvizaXSettingModel(NVLocalDeviceNode deviceNode, MediaPlayerParam playerParam) {
        super(deviceNode, playerParam);
    }
}
