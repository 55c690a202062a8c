/*
 * Plain holder shared by the activity and its presenter. The activity fills the four order fields
 * from extras, and isSupportPayment3rd is observable, so the bound layout reacts when it is set.
 */
package com.melsatra.mynetvue4.ui.pay;

import android.databinding.ObservableBoolean;

import com.renviza.android.client.enums.SERVICE_TYPE;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;
import com.renviza.android.common.pojo.ServicePrice;

public class SelectPayTypeModel {
    protected ServicePrice      mServicePrice;
    protected SERVICE_TYPE    mServiceType;
    protected int               mCount;
    protected NVLocalDeviceNode mNode;
    public ObservableBoolean isSupportPayment3rd = new ObservableBoolean();

    public SelectPayTypeModel() {
    }
}
