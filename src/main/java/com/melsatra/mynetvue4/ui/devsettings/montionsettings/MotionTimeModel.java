/*
 * Holds the state shared by MotionTimeActivity, its binding and MotionTimePresenter. That state is
 * the original setting, the device node used for sending, and the chosen start and stop hours as
 * observable ints, which the layout and seek bar listeners update.
 */
package com.melsatra.mynetvue4.ui.devsettings.montionsettings;

import android.databinding.ObservableInt;

import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceFunctionSetting;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;

public class MotionTimeModel {

    public NVLocalDeviceFunctionSetting mOriginSetting;
    public ObservableInt                mStartTime            = new ObservableInt();
    public ObservableInt                mStopTime             = new ObservableInt();
    public NVLocalDeviceNode  mNode;

    public MotionTimeModel(NVLocalDeviceNode node) {
        mNode = node;
    }
}
