/*
 * Holds the state shared by the light settings screen and its presenter: the device node and
 * controller key given at construction, the function setting fetched from the device, and two
 * observable flags for data binding.
 */
package com.melsatra.mynetvue4.ui.devsettings.lightsetting;

import android.databinding.ObservableBoolean;

import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceFunctionSetting;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;

public class LightSetModel {
    public ObservableBoolean isSupportLight = new ObservableBoolean();
    public ObservableBoolean isLightOn = new ObservableBoolean();
    protected NVLocalDeviceNode mNode;
    public NVLocalDeviceFunctionSetting functionSetting;
    public Long instanceKey;
    public LightSetModel(NVLocalDeviceNode node, Long instanceKey){
        mNode = node;
        this.instanceKey = instanceKey;
    }

    protected void isSupportLight(boolean isSupport){
        isSupportLight.set(isSupport);
    }

    /**
     * Copies the setting's motionOn flag into isLightOn, so the setting passed in must not be
     * null.
     */
    protected void setOriginStatus(NVLocalDeviceFunctionSetting functionSetting){
        isLightOn.set(functionSetting.motionOn);
    }

}
