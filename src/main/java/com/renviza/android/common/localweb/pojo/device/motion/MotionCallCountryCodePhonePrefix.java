/*
 * Pairs a country code with its phone prefix; the no-argument constructor lets JSON fill both
 * fields, the two-argument one sets them directly.
 */
package com.renviza.android.common.localweb.pojo.device.motion;

import com.fasterxml.jackson.annotation.JsonProperty;

public class MotionCallCountryCodePhonePrefix {
    @JsonProperty("countryCode")
    public String       countryCode;

    @JsonProperty("phonePrefix")
    public String       phonePrefix;

    public MotionCallCountryCodePhonePrefix() {
    }

    public MotionCallCountryCodePhonePrefix(String countryCode, String phonePrefix) {
        this.countryCode = countryCode;
        this.phonePrefix = phonePrefix;
    }

    /**
     * Returns only countryCode, which is null if never set.
     */
    @Override
    public String toString() {
        return this.countryCode;
    }
}
