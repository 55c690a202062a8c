/*
 * Holds a device settings screen's state. The device node and player parameters are fixed at
 * construction, while instanceKey starts at -1 and isOnline starts at false until the screen sets
 * them.
 */
package com.melsatra.mynetvue4.ui.devsettings;

import com.melsatra.mynetvue4.base.BaseModel;
import com.melsatra.mynetvue4.ui.player.MediaPlayerParam;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;

public class DeviceSettingsBaseModel extends BaseModel {

    public long                                        instanceKey      = -1;
    public boolean                                     isOnline         = false;
    public final NVLocalDeviceNode devNode;
    public final MediaPlayerParam playerParam;

    public DeviceSettingsBaseModel(
        final NVLocalDeviceNode devNode,
        final MediaPlayerParam playerParam) 
    {
        this.devNode           = devNode;
        this.playerParam       = playerParam;
    }
}
