/*
 * Static helpers for motion-call pricing, the device's motion-call service, and pack-type checks.
 * Prices come from one of two sources: a client configuration response keyed by country code, or
 * the configurations cached in the app's data set. Each source has a list form and a SparseArray
 * form keyed by service type, and every form returns an empty container instead of null when data
 * is missing. The Observable helpers wrap blocking DeviceManager calls, so nothing runs until a
 * subscriber subscribes, on whatever scheduler that subscriber picks.
 */
package com.melsatra.mynetvue4.ui.pay;

import android.content.Context;
import android.util.SparseArray;

import com.melsatra.client.api.DeviceManager;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.db.entity.config.NvConfigurations;
import com.melsatra.mynetvue4.db.entity.config.motion.NvMotionCallPriceInfo;
import com.melsatra.mynetvue4.db.entity.config.motion.NvServiceTypeDetail;
import com.renviza.android.client.enums.SERVICE_TYPE;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;
import com.renviza.android.common.localweb.pojo.device.motion.MotionCallPriceInRegion;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebGetClientConfigurationResponseV2;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebGetMotionCallServiceResponse;
import com.renviza.android.common.pojo.ServicePrice;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;

public class MotionCallUtils {

    private MotionCallUtils(){}

    /**
     * Formats epoch milliseconds as a year-month-day string in the device's default time zone; for
     * example, 0 gives "1970-01-01" when that zone is UTC. A new formatter per call means no
     * SimpleDateFormat instance is shared between threads.
     */
    public static String getExpiredDate(long time) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(time));
    }

    /**
     * Reads the server configuration response. A null response, no motionCallPrice, or a country
     * code with no entry all give a new mutable empty list; otherwise the region's own list is
     * returned as is.
     */
    public static List<ServicePrice> getMotionCallPrices(String dataSetsCountryCode, NVLocalWebGetClientConfigurationResponseV2 configurationResponseV2) {
        if(configurationResponseV2 != null && configurationResponseV2.motionCallPrice != null){
            MotionCallPriceInRegion motionCallPriceInRegion = configurationResponseV2.motionCallPrice.value.get(dataSetsCountryCode);
            if(motionCallPriceInRegion != null){
                return motionCallPriceInRegion.getMotionCallBaseServicePriceList();
            }            
        }
        return new ArrayList<>();
    }

    /**
     * Same lookup as the list overload, but returns the region's prices keyed by service type, or
     * a new empty SparseArray.
     */
    public static SparseArray<ServicePrice> getMotionCallPriceMap(String dataSetsCountryCode, NVLocalWebGetClientConfigurationResponseV2 configurationResponseV2) {
        if(configurationResponseV2 != null && configurationResponseV2.motionCallPrice != null){
            MotionCallPriceInRegion motionCallPriceInRegion = configurationResponseV2.motionCallPrice.value.get(dataSetsCountryCode);
            if(motionCallPriceInRegion != null){
                return motionCallPriceInRegion.getMotionCallBaseServicePriceMap();
            }
        }
        return new SparseArray<>();
    }

    /**
     * Builds one ServicePrice per detail in the data-set price info, and every entry shares the
     * info's single currency. With no info it returns Collections.emptyList(), which is immutable,
     * unlike the mutable empty list from the response-based overload, so callers must not add to
     * it.
     */
    public static List<ServicePrice> getMotionCallPrices(Context context, String dataSetsCountryCode) {
        NvMotionCallPriceInfo motionCallPriceInfo = getMotionCallServiceInfoFromDataSets(context, dataSetsCountryCode);

        if (motionCallPriceInfo != null) {
            List<NvServiceTypeDetail> serviceTypeDetails = motionCallPriceInfo.getDetails();
            List<ServicePrice> priceList = new ArrayList<>();
            for (NvServiceTypeDetail serviceTypeDetail : serviceTypeDetails) {
                priceList.add(new ServicePrice(Integer.valueOf(serviceTypeDetail.getType()), motionCallPriceInfo.getCurrency(),
                        serviceTypeDetail.getPrice(), serviceTypeDetail.getCount(), serviceTypeDetail.getPackType()));
            }
            return priceList;
        }

        return Collections.emptyList();
    }

    public static SparseArray<ServicePrice> getMotionCallPriceMap(Context context, String dataSetsCountryCode) {
        NvMotionCallPriceInfo motionCallPriceInfo = getMotionCallServiceInfoFromDataSets(context, dataSetsCountryCode);

        if (motionCallPriceInfo != null) {
            List<NvServiceTypeDetail> serviceTypeDetails = motionCallPriceInfo.getDetails();
            SparseArray<ServicePrice> priceMap = new SparseArray<>();
            for (NvServiceTypeDetail serviceTypeDetail : serviceTypeDetails) {
                // Keyed by the detail's type, so if two details share a type, the later one
                // replaces the earlier.
                priceMap.put(Integer.valueOf(serviceTypeDetail.getType()), new ServicePrice(Integer.valueOf(serviceTypeDetail.getType()), motionCallPriceInfo.getCurrency(),
                        serviceTypeDetail.getPrice(),serviceTypeDetail.getCount(), serviceTypeDetail.getPackType()));
            }
            return priceMap;
        }

        return new SparseArray<>();
    }

    /**
     * Returns null when the data set has no configurations or no motion-call prices. Otherwise it
     * returns whatever getInfo gives for the country code, and both public data-set overloads
     * treat null as "no prices".
     */
    private static NvMotionCallPriceInfo getMotionCallServiceInfoFromDataSets(Context context, String dataSetsCountryCode) {
        NvConfigurations nvConfigurations = NVApplication.get(context).getDataSet().getConfigurations();

        if (nvConfigurations == null || nvConfigurations.getMotionCallPrice() == null) {
            return null;
        }

        return nvConfigurations.getMotionCallPrice().getInfo(dataSetsCountryCode);
    }

    /**
     * Uses the localized resource string as a format pattern with packageDays as its single
     * argument; callers pass the pack's number of motion calls (totalCount), so 100 gives
     * "100 motion calls".
     */
    public static String getFormatedPackageInfo(Context context, int packageDays) {
        String description = context.getString(R.string.motion_call_service_description);
        return String.format(description, packageDays);
    }

    /**
     * The device query runs only when the Observable is subscribed, and it reads node.webEndpoint
     * and node.deviceID at that moment; any exception thrown by the call is delivered to onError.
     */
    public static Observable<NVLocalWebGetMotionCallServiceResponse> getMotionCallStatusObservable(final NVLocalDeviceNode node, final DeviceManager deviceManager) {
        return Observable.fromCallable(new Callable<NVLocalWebGetMotionCallServiceResponse>() {
            @Override
            public NVLocalWebGetMotionCallServiceResponse call() throws Exception {
                return deviceManager.getMotionCallService(node.webEndpoint, node.deviceID);
            }
        });
    }

    /**
     * Emits true once updateMotionCallService returns. A failure reaches subscribers only through
     * onError, so this Observable never emits false.
     */
    public static Observable<Boolean> getUpdateMotionCallServiceObservable(final DeviceManager deviceManager, final String endpoint, final long deviceID, final boolean isOn, final int serviceType) {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                deviceManager.updateMotionCallService(endpoint, deviceID, isOn, serviceType);
                return true;
            }
        });
    }

    /**
     * True only when the type equals the MOTION_CALL_MONTH_PACK_A enum value.
     */
    public static boolean isMotionCallPackA(int detailServiceType) {
        return detailServiceType == SERVICE_TYPE.MOTION_CALL_MONTH_PACK_A.getValue();
    }

    /**
     * True only when the type equals the MOTION_CALL_MONTH_PACK_B enum value.
     */
    public static boolean isMotionCallPackB(int detailServiceType) {
        return detailServiceType == SERVICE_TYPE.MOTION_CALL_MONTH_PACK_B.getValue();
    }
}
