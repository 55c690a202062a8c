/*
 * Holds the device node, its controller key and observable capability flags, so the bound settings
 * layout updates whenever a flag is set.
 */
package com.melsatra.mynetvue4.ui.devsettings.main;

import android.databinding.ObservableBoolean;

import com.melsatra.mynetvue4.base.BaseModel;
import com.melsatra.mynetvue4.ui.player.MediaPlayerParam;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;

public class DeviceSettingsMainModel extends BaseModel {

    public NVLocalDeviceNode deviceNode;
    public long deviceCtrlKey;
    /**
     * All flags start false, so with a null MediaPlayerParam every capability stays off.
     */
    public ObservableBoolean canFlip = new ObservableBoolean(false);
    public ObservableBoolean canVolumeSet  = new ObservableBoolean(false);
    public ObservableBoolean canChimeSet  = new ObservableBoolean(false);
    public ObservableBoolean canLightSet= new ObservableBoolean(false);
    public ObservableBoolean canSmartGuardSet = new ObservableBoolean(false);

    public DeviceSettingsMainModel(NVLocalDeviceNode deviceNode, long deviceCtrlKey, MediaPlayerParam mediaPlayerParam){
        this.deviceCtrlKey = deviceCtrlKey;
        this.deviceNode = deviceNode;
        // The else belongs to the inner if: local devices get every capability, and remote ones
        // copy the parameter's flags.
        if(mediaPlayerParam != null )
            if(mediaPlayerParam.isLocalDevice){
                canFlip.set(true);
                canVolumeSet.set(true);
                canLightSet.set(true);
                canSmartGuardSet.set(true);
                canChimeSet.set(true);
            }else {
                canFlip.set(mediaPlayerParam.canFlip);
                canVolumeSet.set(mediaPlayerParam.canVolumeSet);
                // Light settings are enabled if either timer is settable; for example, manual
                // false and PIR true give canLightSet true.
                canLightSet.set(mediaPlayerParam.canLightManualTimeSet || mediaPlayerParam.canLightPIRTimeSet);
                canSmartGuardSet.set(mediaPlayerParam.canSmartGuardSet);
                canChimeSet.set(mediaPlayerParam.canChimeSet);
            }
    }
}
