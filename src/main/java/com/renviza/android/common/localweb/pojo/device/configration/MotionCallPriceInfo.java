/*
 * Deprecated price description holding an int currency code, a list of Country entries and a map
 * of string keys to ServiceTypeDetail, read from currency, countries and serviceTypeDetails.
 */
package com.renviza.android.common.localweb.pojo.device.configration;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @see MotionCallPrice
 */

@Deprecated
public class MotionCallPriceInfo {

    @JsonProperty("currency")
    public int currency;

    /**
     * Starts empty, as does details.
     */
    @JsonProperty("countries")
    public List<Country> countries = new ArrayList<>();

    @JsonProperty("serviceTypeDetails")
    public HashMap<String, ServiceTypeDetail> details = new HashMap<>();

}
