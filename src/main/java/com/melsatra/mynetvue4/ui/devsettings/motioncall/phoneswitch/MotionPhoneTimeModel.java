/*
 * Shared state for the time screen. It holds observable start and stop hours bound to the seek
 * bars, plus the device node and the PNS setting that the presenter rewrites and sends.
 */
package com.melsatra.mynetvue4.ui.devsettings.motioncall.phoneswitch;

import android.databinding.ObservableInt;

import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;
import com.renviza.android.common.localweb.pojo.device.NVLocalDevicePNSSetting;

public class MotionPhoneTimeModel {
    public ObservableInt mStartTime = new ObservableInt();
    public ObservableInt mStopTime = new ObservableInt();
    public NVLocalDevicePNSSetting mOriginSetting;
    public NVLocalDeviceNode mNode;

    public MotionPhoneTimeModel(NVLocalDeviceNode node) {
        mNode = node;
    }
}
