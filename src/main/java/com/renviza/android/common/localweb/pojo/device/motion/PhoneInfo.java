/*
 * Maps one phone entry from JSON as three strings: countryCode, phonePrefix and phoneNumber.
 */
package com.renviza.android.common.localweb.pojo.device.motion;

import com.fasterxml.jackson.annotation.JsonProperty;

public class PhoneInfo {
    @JsonProperty("countryCode")
    public String countryCode;

    @JsonProperty("phonePrefix")
    public String phonePrefix;

    @JsonProperty("phoneNumber")
    public String phoneNumber;
}
