/*
 * Carries the device node that the shared-users screen was opened for. The activity sets it once
 * in onCreate, and getDeviceNode returns it unchanged.
 */
package com.melsatra.mynetvue4.ui.share;

import com.melsatra.mynetvue4.base.BaseModel;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;

public class SharedUsersModel extends BaseModel {


    private NVLocalDeviceNode deviceNode;

    public SharedUsersModel() {
    }

    public void setDeviceNode(final NVLocalDeviceNode deviceNode) {
        this.deviceNode = deviceNode;
    }

    public NVLocalDeviceNode getDeviceNode() {
        return this.deviceNode;
    }

}
