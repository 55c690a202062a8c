/*
 * Holds the volume screen's state on top of the base setting model and adds one observable flag,
 * taken from the player parameters at construction, that selects the bell label.
 */
package com.melsatra.mynetvue4.ui.devsettings.volume;

import android.databinding.ObservableBoolean;

import com.melsatra.mynetvue4.ui.devsettings.BaseFunctionSettingModel;
import com.melsatra.mynetvue4.ui.player.MediaPlayerParam;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;

public class FunctionVolumeSettingModel extends BaseFunctionSettingModel {

    public ObservableBoolean isBell = new ObservableBoolean();


    public FunctionVolumeSettingModel(NVLocalDeviceNode deviceNode, MediaPlayerParam playerParam) {
        super(deviceNode, playerParam);
        isBell.set(playerParam.canRingRecordSet);
    }

}
