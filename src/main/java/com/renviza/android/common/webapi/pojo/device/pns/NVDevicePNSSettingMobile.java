/*
 * Mobile push setting holding one on flag, which stays false when the JSON omits the key.
 */
package com.renviza.android.common.webapi.pojo.device.pns;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NVDevicePNSSettingMobile {

    @JsonProperty("on")
    public boolean on;
}
