/*
 * Holds the device node for the purchase history screen. The activity sets it once, and the
 * presenter reads its endpoint and ID on every fetch.
 */
package com.melsatra.mynetvue4.ui.devsettings.motioncall.purchasehistory;

import com.melsatra.mynetvue4.base.BaseModel;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;

public class MontionCallPurchaseHistoryModel extends BaseModel {
    private NVLocalDeviceNode deviceNode;

    public void setDeviceNode(NVLocalDeviceNode deviceNode) {
        this.deviceNode = deviceNode;
    }

    public NVLocalDeviceNode getDeviceNode() {
        return deviceNode;
    }
}
