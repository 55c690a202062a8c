/*
 * Holds the flip screen's observable flip flag, on top of the shared device and player state given
 * to BaseFunctionSettingModel.
 */
package com.melsatra.mynetvue4.ui.devsettings.flip;

import android.databinding.ObservableBoolean;

import com.melsatra.mynetvue4.ui.devsettings.BaseFunctionSettingModel;
import com.melsatra.mynetvue4.ui.player.MediaPlayerParam;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;

public class FunctionFlipSettingModel extends BaseFunctionSettingModel {
    /**
     * The binding observes this as local field 0. The presenter resets it whenever the committed
     * flip state changes.
     */
    public ObservableBoolean isFlipOn = new ObservableBoolean();

    public FunctionFlipSettingModel(NVLocalDeviceNode node, MediaPlayerParam playerParam) {
        super(node, playerParam);
    }
}
