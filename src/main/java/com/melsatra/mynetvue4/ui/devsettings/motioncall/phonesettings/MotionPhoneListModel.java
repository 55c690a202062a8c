/*
 * Data-binding model for the phone list screen. It holds only the device node, which the activity
 * sets after construction.
 */
package com.melsatra.mynetvue4.ui.devsettings.motioncall.phonesettings;

import com.melsatra.mynetvue4.base.BaseModel;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;

public class MotionPhoneListModel extends BaseModel {

    private NVLocalDeviceNode deviceNode;


    public void setDeviceNode(NVLocalDeviceNode deviceNode) {
        this.deviceNode = deviceNode;
    }

    public NVLocalDeviceNode getDeviceNode() {
        return deviceNode;
    }
}
