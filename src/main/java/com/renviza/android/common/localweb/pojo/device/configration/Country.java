/*
 * Deprecated mapping of one country's JSON countryCode and phonePrefix into the fields code and
 * prefix.
 */
package com.renviza.android.common.localweb.pojo.device.configration;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * @see MotionCallPriceInfo
 */

@Deprecated
public class Country {

    @JsonProperty("countryCode")
    public String  code;

    @JsonProperty("phonePrefix")
    public String prefix;
}
