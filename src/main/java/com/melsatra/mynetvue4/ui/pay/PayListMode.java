/*
 * Model for the card list screen, holding only the device node taken from the launching intent.
 */
package com.melsatra.mynetvue4.ui.pay;

import com.melsatra.mynetvue4.base.BaseModel;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;

public class PayListMode extends BaseModel {
    private NVLocalDeviceNode deviceNode;

    public void setDeviceNode(NVLocalDeviceNode deviceNode) {
        this.deviceNode = deviceNode;
    }
    public NVLocalDeviceNode getDeviceNode() {
        return deviceNode;
    }

    public PayListMode() {

    }


}
