/*
 * Motion setting with one primitive on flag, so it stays false when the JSON omits the key.
 */
package com.renviza.android.common.webapi.pojo.device.function;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NVDeviceFunctionSettingMotion {

    @JsonProperty("on")
    public boolean on;

}
