/*
 * Holds the flip screen's state. The base model keeps the device node and player parameters, and
 * isFlipOn is an observable flag that a layout can bind to a switch.
 */
package com.melsatra.mynetvue4.ui.devsettings.flip;

import android.databinding.ObservableBoolean;

import com.melsatra.mynetvue4.ui.devsettings.DeviceSettingsBaseModel;
import com.melsatra.mynetvue4.ui.player.MediaPlayerParam;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;

public class FlipSettingModel extends DeviceSettingsBaseModel {
    public ObservableBoolean isFlipOn = new ObservableBoolean();

    public FlipSettingModel(NVLocalDeviceNode devNode, MediaPlayerParam playerParam) {
        super(devNode, playerParam);
    }
}
