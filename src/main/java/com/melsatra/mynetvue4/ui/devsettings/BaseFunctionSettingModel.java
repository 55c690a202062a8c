/*
 * Holds the state shared by a function-setting activity and its presenter: the device node and
 * player parameters fixed at construction, the controller key and online flag copied in from the
 * intent or saved state, and the last function setting fetched from the device.
 */
package com.melsatra.mynetvue4.ui.devsettings;

import com.melsatra.mynetvue4.base.BaseModel;
import com.melsatra.mynetvue4.ui.player.MediaPlayerParam;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceFunctionSetting;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;

public class BaseFunctionSettingModel extends BaseModel{
    private NVLocalDeviceFunctionSetting mSetting;
    public final NVLocalDeviceNode devNode;
    public final MediaPlayerParam  playerParam;
    /**
     * Stays -1 when the activity could not build its extras parser.
     */
    public long                    instanceKey = -1;
    public boolean                 isOnline = false;

    public BaseFunctionSettingModel(NVLocalDeviceNode devNode, MediaPlayerParam playerParam) {
        this.devNode = devNode;
        this.playerParam = playerParam;
    }

    /**
     * Returns this so the call can be chained; null is accepted and clears the stored setting.
     */
    public BaseFunctionSettingModel setSetting(NVLocalDeviceFunctionSetting mSetting) {
        this.mSetting = mSetting;
        return this;
    }

    public NVLocalDeviceFunctionSetting getSetting() {
        return mSetting;
    }
}
