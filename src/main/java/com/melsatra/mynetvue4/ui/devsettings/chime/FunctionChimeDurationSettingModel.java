/*
 * Holds the observable state of the chime-duration screen on top of BaseFunctionSettingModel's
 * device node and player parameter. It tracks whether chime duration is open and the visibility of
 * the switch row and the duration-spinner row, both of which start hidden.
 */
package com.melsatra.mynetvue4.ui.devsettings.chime;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.view.View;

import com.melsatra.mynetvue4.ui.devsettings.BaseFunctionSettingModel;
import com.melsatra.mynetvue4.ui.player.MediaPlayerParam;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;

public class FunctionChimeDurationSettingModel extends BaseFunctionSettingModel {

    /**
     * The binding observes whichever object this field holds when it rebinds, so change the value
     * with set; assigning a new object to the field sends no notification.
     */
    public ObservableBoolean isChimeDurationOpen = new ObservableBoolean();
    public ObservableInt switchVisibility = new ObservableInt(View.GONE);
    public ObservableInt spinnerVisibility = new ObservableInt(View.GONE);

    public FunctionChimeDurationSettingModel(
            final NVLocalDeviceNode deviceNode,
            final MediaPlayerParam playerParam) {
        super(deviceNode, playerParam);
        isChimeDurationOpen.set(false);
    }
}
