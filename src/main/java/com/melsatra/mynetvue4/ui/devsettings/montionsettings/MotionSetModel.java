/*
 * Holds the motion settings page state: observable flags that the bound layout reads, plus the
 * device node, the instance key and the last fetched setting. The support flags are set once by
 * the activity, while mOriginSetting and isMotionOn change together through setOriginStatus.
 */
package com.melsatra.mynetvue4.ui.devsettings.montionsettings;

import android.databinding.ObservableBoolean;

import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceFunctionSetting;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;

public class MotionSetModel
{
    public ObservableBoolean isMotionOn = new ObservableBoolean();
    public ObservableBoolean isSupportSensitivity = new ObservableBoolean();
    public ObservableBoolean isSupportZone = new ObservableBoolean();
    public ObservableBoolean isSupportTime = new ObservableBoolean();
    /**
     * Null until the first fetch succeeds; while it is null, the presenter refuses navigation and
     * toggling.
     */
    protected NVLocalDeviceFunctionSetting mOriginSetting;
    protected NVLocalDeviceNode mNode;
    protected long mInstanceKey;

    public MotionSetModel(NVLocalDeviceNode node, long instanceKey) {
        this.mNode = node;
        this.mInstanceKey = instanceKey;
    }

    protected void setIsSupportTime(boolean value) {
        isSupportTime.set(value);
    }

    protected void setIsSupportZone(boolean value) {
        isSupportZone.set(value);
    }

    protected void setIsSupportSensitivity(boolean value) {
        isSupportSensitivity.set(value);
    }

    protected void setOriginStatus(NVLocalDeviceFunctionSetting setting) {
        mOriginSetting = setting;
        isMotionOn.set(setting.motionOn);
    }
}
