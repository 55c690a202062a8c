/*
 * A settings model that passes the device node and player parameters to BaseFunctionSettingModel
 * and adds one observable daylight flag for data binding.
 */
package com.melsatra.mynetvue4.ui.devsettings.netvuex.message;

import android.databinding.ObservableBoolean;

import com.melsatra.mynetvue4.ui.devsettings.BaseFunctionSettingModel;
import com.melsatra.mynetvue4.ui.player.MediaPlayerParam;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;

public class MessageSettingModel extends BaseFunctionSettingModel {

    public ObservableBoolean isDaylightOn = new ObservableBoolean();

    public MessageSettingModel(NVLocalDeviceNode node, MediaPlayerParam param) {
        super(node, param);
    }

}
