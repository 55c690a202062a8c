package com.melsatra.mynetvue4.ui.pay;

import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;

/**
 * Carries the user ID that OrderListPresenter sends with the order-list request.
 */
public class OrderListModel {
    protected NVLocalDeviceNode mNode;
    protected long mUserId;

    public OrderListModel(long id) {
        this.mUserId = id;
    }
}
