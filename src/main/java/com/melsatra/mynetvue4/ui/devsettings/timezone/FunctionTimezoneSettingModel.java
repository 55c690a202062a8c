/*
 * Screen state for the timezone setting, adding one observable flag to the base device node and
 * player parameters.
 */
package com.melsatra.mynetvue4.ui.devsettings.timezone;

import android.databinding.ObservableBoolean;

import com.melsatra.mynetvue4.ui.devsettings.BaseFunctionSettingModel;
import com.melsatra.mynetvue4.ui.player.MediaPlayerParam;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;

public class FunctionTimezoneSettingModel extends BaseFunctionSettingModel {
    /**
     * Observed by the binding; the daylight switch shows its opposite.
     */
    public ObservableBoolean isDaylightOn = new ObservableBoolean();

    public FunctionTimezoneSettingModel(NVLocalDeviceNode deviceNode, MediaPlayerParam playerParam) {
        super(deviceNode, playerParam);
    }
}
