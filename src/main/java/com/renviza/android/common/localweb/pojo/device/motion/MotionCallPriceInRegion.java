/*
 * Prices for one entry of the motion call price configuration: an int currency code, a country
 * list and per-service-type details keyed by the type's decimal string. The two public getters
 * build ServicePrice objects for the two base month packs, A then B, through getServicePrice,
 * which looks up a detail and converts it with this object's currency. Each call builds new
 * objects; the list and the SparseArray differ only in how the same prices are held.
 */
package com.renviza.android.common.localweb.pojo.device.motion;

import android.util.SparseArray;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.renviza.android.client.enums.SERVICE_TYPE;
import com.renviza.android.common.pojo.ServicePrice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MotionCallPriceInRegion {

    @JsonProperty("countries")
    public List<MotionCallCountryCodePhonePrefix> countries;

    /**
     * 枚举 {@link com.renviza.android.client.enums.CURRENCY_TYPE}
     */
    @JsonProperty("currency")
    public int currency;

    /**
     * Map
     */
    @JsonProperty("serviceTypeDetails")
    public HashMap<String, MotionCallServiceTypeDetail> serviceTypeDetails = new HashMap<>();


    /**
     * motionCall basePrices
     * @return List
     */
    @JsonIgnore
    public List<ServicePrice> getMotionCallBaseServicePriceList() {
        // A pack with no detail entry is skipped, so the list holds zero, one or two prices, with
        // A before B when both exist.
        List<ServicePrice> prices = new ArrayList<>();

        ServicePrice month = getServicePrice(SERVICE_TYPE.MOTION_CALL_MONTH_PACK_A.getValue());
        if (null != month) {
            prices.add(month);
        }

        ServicePrice pack = getServicePrice(SERVICE_TYPE.MOTION_CALL_MONTH_PACK_B.getValue());
        if (null != pack) {
            prices.add(pack);
        }

        return prices;
    }

    @JsonIgnore
    public SparseArray<ServicePrice> getMotionCallBaseServicePriceMap() {
        // Keyed by each pack's service type value, so callers fetch a price by type rather than by
        // position; a missing pack leaves no key.
        SparseArray<ServicePrice> prices = new SparseArray<>();

        ServicePrice month = getServicePrice(SERVICE_TYPE.MOTION_CALL_MONTH_PACK_A.getValue());
        if (null != month) {
            prices.put(SERVICE_TYPE.MOTION_CALL_MONTH_PACK_A.getValue(), month);
        }

        ServicePrice pack = getServicePrice(SERVICE_TYPE.MOTION_CALL_MONTH_PACK_B.getValue());
        if (null != pack) {
            prices.put(SERVICE_TYPE.MOTION_CALL_MONTH_PACK_B.getValue(), pack);
        }

        return prices;
    }

    @JsonIgnore
    private ServicePrice getServicePrice(int type) {

        // Keys are decimal strings, so a type value of 7 is looked up under "7"; a null result
        // means no detail and yields a null price.
        MotionCallServiceTypeDetail motionCallServiceTypeDetail = serviceTypeDetails.get(Integer.toString(type));

        return motionCallServiceTypeDetail != null ? motionCallServiceTypeDetail.convertToServicePrice(type, currency) : null;
    }

}
