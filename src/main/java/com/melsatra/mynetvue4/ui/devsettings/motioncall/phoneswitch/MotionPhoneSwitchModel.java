/*
 * Holds the device node and the last PNS setting fetched for it. It copies that setting's
 * motionCall flag into an observable the layout binds to.
 */
package com.melsatra.mynetvue4.ui.devsettings.motioncall.phoneswitch;

import android.databinding.ObservableBoolean;

import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;
import com.renviza.android.common.localweb.pojo.device.NVLocalDevicePNSSetting;

public class MotionPhoneSwitchModel {
    public ObservableBoolean isMotionCallOn = new ObservableBoolean();
    protected NVLocalDeviceNode mNode;
    protected NVLocalDevicePNSSetting mOriginSetting;
    public MotionPhoneSwitchModel(NVLocalDeviceNode node) {
        mNode = node;
    }

    /**
     * The setting must be non-null, since motionCall is read from it without a check.
     */
    protected void setOriginStatus(NVLocalDevicePNSSetting setting) {
        mOriginSetting = setting;
        isMotionCallOn.set(setting.motionCall);
    }
}
