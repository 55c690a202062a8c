/*
 * Carries the device node and media player parameters for the volume settings screen, handing both
 * unchanged to the shared device-settings model base.
 */
package com.melsatra.mynetvue4.ui.devsettings.volumesettings;

import com.melsatra.mynetvue4.ui.devsettings.DeviceSettingsBaseModel;
import com.melsatra.mynetvue4.ui.player.MediaPlayerParam;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;

public class VolumeModel extends DeviceSettingsBaseModel {

    public VolumeModel(NVLocalDeviceNode node, MediaPlayerParam mediaPlayerParam) {
        super(node, mediaPlayerParam);
    }
}
