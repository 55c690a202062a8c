/*
 * Mutable holder for one order, shared by the activity and the presenter. The activity fills and
 * saves it; the presenter reads it to pay and stores the generated order id in it. The presenter
 * logs mTotalPrice as cents.
 */
package com.melsatra.mynetvue4.ui.pay;

import com.renviza.android.client.enums.SERVICE_TYPE;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;

public class BankCardPayModel {
    protected NVLocalDeviceNode mNode;
    protected SERVICE_TYPE mServiceType;
    protected int mTotalPrice;
    protected int mCount;
    protected boolean mIsAutoCharge;
    protected String mOrderId;

    protected BankCardPayModel(NVLocalDeviceNode node, SERVICE_TYPE serviceType, int price, int count) {
        mNode = node;
        mServiceType = serviceType;
        mTotalPrice = price;
        mCount = count;
    }

    protected BankCardPayModel() {}
}
