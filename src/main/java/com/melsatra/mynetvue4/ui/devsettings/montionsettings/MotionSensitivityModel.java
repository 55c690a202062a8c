/*
 * Holds the mutable state shared by MotionSensitivityActivity and its presenter: the chosen
 * sensitivity, the device node, and the setting that sensitivity was first read from.
 */
package com.melsatra.mynetvue4.ui.devsettings.montionsettings;

import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceFunctionSetting;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;

public class MotionSensitivityModel
{
    public int mSensitivity;
    public NVLocalDeviceNode mNode;
    public NVLocalDeviceFunctionSetting mOriginSetting;
}
