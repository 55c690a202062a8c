/*
 * Holds the state of one purchase screen: the device, the pay service, the two price options and
 * the order details, which the activity and its presenter both read and write. The left slot holds
 * the month or motion call pack A price, and the right slot the year or pack B price. setPrice
 * sorts incoming prices into these slots, and getPriceList turns them back into a list for saving.
 */
package com.melsatra.mynetvue4.ui.pay;

import com.renviza.android.client.enums.PAYMENT_METHOD;
import com.renviza.android.client.enums.PAY_SERVICE;
import com.renviza.android.client.enums.SERVICE_TYPE;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebGetMotionCallServiceResponse;
import com.renviza.android.common.pojo.ServicePrice;

import java.util.ArrayList;
import java.util.List;

public class ThirdPartyPayModel {
    protected NVLocalDeviceNode mNode;
    protected SERVICE_TYPE      mServiceType;
    protected PAYMENT_METHOD    mPayMethod;
    protected String            mOrderId;
    protected int               mCount;
    protected int               mActualAmount = 0;
    protected ServicePrice      mLeftServicePrice;
    protected ServicePrice      mRightServicePrice;
    protected PAY_SERVICE       mPayService;
    protected NVLocalWebGetMotionCallServiceResponse mMotionCallServiceStatus;

    /**
     * Any other pay service, or null, leaves mServiceType at its previous value.
     */
    protected void initPayService(PAY_SERVICE pay_service) {
        mPayService = pay_service;
        if (pay_service == PAY_SERVICE.CLOUD_RECORD) {
            mServiceType = SERVICE_TYPE.CLOUD_RECORD_MONTH;
        } else if (pay_service == PAY_SERVICE.FULL_RECORD) {
            mServiceType = SERVICE_TYPE.FULL_ROCORD_MONTH;
        } else if (pay_service == PAY_SERVICE.MOTION_CALL) {
            mServiceType = SERVICE_TYPE.MOTION_CALL_MONTH_PACK_A;
        }
    }

    /**
     * Each price goes to the slot its service type matches. A later entry of the same kind
     * overwrites an earlier one, and types that match neither are dropped. Example:
     * CLOUD_RECORD_MONTH then CLOUD_RECORD_YEAR fills left, then right. A null list throws.
     */
    protected void setPrice(List<ServicePrice> servicePriceList) {
        for (ServicePrice servicePrice : servicePriceList) {
            if (isMonthPrice(servicePrice.serviceType) || MotionCallUtils.isMotionCallPackA(servicePrice.serviceType)) {
                mLeftServicePrice = servicePrice;
            } else if (isYearPrice(servicePrice.serviceType) || MotionCallUtils.isMotionCallPackB(servicePrice.serviceType) ) {
                mRightServicePrice = servicePrice;
            }
        }
    }

    /**
     * Returns left before right and skips empty slots, so passing the result back through setPrice
     * rebuilds the same slots.
     */
    protected List<ServicePrice> getPriceList() {
        List<ServicePrice> priceList = new ArrayList<>();
        if (mLeftServicePrice != null) {
            priceList.add(mLeftServicePrice);
        }
        if (mRightServicePrice != null) {
            priceList.add(mRightServicePrice);
        }
        return priceList;
    }

    protected boolean isMonthPrice(int serviceType) {
        return serviceType == SERVICE_TYPE.CLOUD_RECORD_MONTH.getValue() || serviceType == SERVICE_TYPE.FULL_ROCORD_MONTH.getValue();

    }

    protected boolean isYearPrice(int serviceType) {
        return serviceType == SERVICE_TYPE.CLOUD_RECORD_YEAR.getValue() || serviceType == SERVICE_TYPE.FULL_RECORD_YEAR.getValue();

    }
}
