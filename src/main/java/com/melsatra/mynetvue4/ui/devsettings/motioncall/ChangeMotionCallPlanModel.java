/*
 * Holds the state of the plan-change screen: the chosen plan type, the device node, the current
 * service status, and the pack A and pack B prices. setPrice splits an incoming price list into
 * the two slots, and getPriceList rebuilds a list from them for saving state.
 */
package com.melsatra.mynetvue4.ui.devsettings.motioncall;

import com.melsatra.mynetvue4.ui.pay.MotionCallUtils;
import com.renviza.android.client.enums.SERVICE_TYPE;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebGetMotionCallServiceResponse;
import com.renviza.android.common.pojo.ServicePrice;

import java.util.ArrayList;
import java.util.List;

public class ChangeMotionCallPlanModel {

    protected SERVICE_TYPE mServiceType;
    protected NVLocalDeviceNode mNode;
    protected NVLocalWebGetMotionCallServiceResponse mServiceStatus;

    protected ServicePrice mLeftServicePrice;
    protected ServicePrice mRightServicePrice;

    protected void initServiceType(SERVICE_TYPE serviceType) {
        mServiceType = serviceType;
    }

    /**
     * Entries that are neither pack A nor pack B are skipped. If several match the same pack, the
     * last one wins. A pack with no entry leaves its slot null.
     */
    protected void setPrice(List<ServicePrice> prices) {
        for (ServicePrice servicePrice : prices) {
            if (MotionCallUtils.isMotionCallPackA(servicePrice.serviceType)) {
                mLeftServicePrice = servicePrice;
            } else if (MotionCallUtils.isMotionCallPackB(servicePrice.serviceType)) {
                mRightServicePrice = servicePrice;
            }
        }
    }

    /**
     * Order is always left then right, and null slots are left out, so the list holds 0, 1 or 2
     * items.
     */
    protected List<ServicePrice> getPriceList() {
        List<ServicePrice> list = new ArrayList<>();
        if (mLeftServicePrice != null) {
            list.add(mLeftServicePrice);
        }
        if (mRightServicePrice != null) {
            list.add(mRightServicePrice);
        }
        return list;
    }
}
