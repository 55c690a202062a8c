/*
 * SP setting whose on flag is a boxed Boolean, so it stays null when the JSON omits the key.
 */
package com.renviza.android.common.webapi.pojo.device.function;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NVDeviceFunctionSettingSP {

    @JsonProperty("on")
    public Boolean on;

}
