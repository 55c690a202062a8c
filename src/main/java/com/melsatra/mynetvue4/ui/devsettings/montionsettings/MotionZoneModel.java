/*
 * Holds the device node, the settings as first loaded, and the edited zone indices shared by the
 * motion-zone screen and its presenter.
 */
package com.melsatra.mynetvue4.ui.devsettings.montionsettings;

import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceFunctionSetting;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;

import java.util.Set;

public class MotionZoneModel {
    public NVLocalDeviceNode mNode;
    public NVLocalDeviceFunctionSetting mOriginSetting;
    public Set<Integer> mZoneList;
}
