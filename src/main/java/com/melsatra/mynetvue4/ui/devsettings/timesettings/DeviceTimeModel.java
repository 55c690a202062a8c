/*
 * Data for the device time settings screen: the base settings model plus a function setting, an
 * observable daylight flag for data binding, and the timezone value kept as originTimezone.
 */
package com.melsatra.mynetvue4.ui.devsettings.timesettings;

import android.databinding.ObservableBoolean;

import com.melsatra.mynetvue4.ui.devsettings.DeviceSettingsBaseModel;
import com.melsatra.mynetvue4.ui.player.MediaPlayerParam;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceFunctionSetting;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;

public class DeviceTimeModel extends DeviceSettingsBaseModel {
    public NVLocalDeviceFunctionSetting setting;
    public ObservableBoolean isDaylightOn = new ObservableBoolean();
    public int originTimezone;

    public DeviceTimeModel(NVLocalDeviceNode model, MediaPlayerParam param) {
        super(model, param);
    }
}
