/*
 * Holds the state behind the motion call package screen: the device node, the latest service
 * status response, whether that status is a trial, and the prices for the response's region.
 * setServiceStatus fills the status, the trial flag and the price map from one response.
 * getServicePriceList then reads that price map, so it needs a prior non-null setServiceStatus.
 */
package com.melsatra.mynetvue4.ui.devsettings.motioncall;

import android.content.Context;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.util.SparseArray;

import com.melsatra.mynetvue4.ui.pay.MotionCallUtils;
import com.renviza.android.client.enums.SERVICE_TYPE;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;
import com.renviza.android.common.localweb.pojo.device.motion.MotionCallServiceStatus;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebGetMotionCallServiceResponse;
import com.renviza.android.common.pojo.ServicePrice;

import java.util.ArrayList;
import java.util.List;

public class MyMotionCallPackageModel {

    protected NVLocalDeviceNode mDeviceNode;

    public ObservableField<NVLocalWebGetMotionCallServiceResponse> mServiceStatus = new ObservableField<>();
    /**
     * Keyed by SERVICE_TYPE int values, as the lookups in getServicePriceList and the presenter's
     * lookups by serviceType show.
     */
    public SparseArray<ServicePrice> mServicePriceList;

    public ObservableBoolean mIsTrial = new ObservableBoolean(false);

    protected void setServiceStatus(Context context, NVLocalWebGetMotionCallServiceResponse serviceStatus) {
        if (serviceStatus == null) {
            return;
        }

        mServiceStatus.set(serviceStatus);
        mIsTrial.set(MotionCallServiceStatus.isInTrial(serviceStatus.serviceStatus));
        mServicePriceList = MotionCallUtils.getMotionCallPriceMap(context, serviceStatus.serviceRegion);
    }

    /**
     * Returns at most two prices, pack A before pack B, and skips any the map lacks; for example,
     * a map holding only pack B gives a one-element list.
     */
    protected List<ServicePrice> getServicePriceList () {
        List<ServicePrice> result = new ArrayList<>();
        ServicePrice servicePriceA = mServicePriceList.get(SERVICE_TYPE.MOTION_CALL_MONTH_PACK_A.getValue());
        if (servicePriceA != null) {
            result.add(servicePriceA);
        }
        ServicePrice servicePriceB = mServicePriceList.get(SERVICE_TYPE.MOTION_CALL_MONTH_PACK_B.getValue());
        if (servicePriceB != null) {
            result.add(servicePriceB);
        }

        return result;
    }
}
