/*
 * Response bundling a device function setting and a service info object under the keys function
 * and serviceInfo; unknown keys are ignored and either field stays null if its key is absent.
 */
package com.renviza.android.common.webapi.api.pojo.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.renviza.android.common.webapi.pojo.device.NVServiceInfo;
import com.renviza.android.common.webapi.pojo.device.function.NVDeviceFunctionSetting;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NVRestAPIGetDeviceFunctionSettingResponse {

    /**
     * The Java field name differs from its JSON key function, so renaming the field does not
     * change the wire format.
     */
    @JsonProperty("function")
    public NVDeviceFunctionSetting functionSetting;
    @JsonProperty("serviceInfo")
    public NVServiceInfo serviceInfo;

    // // // // // // // // // // Constructors // // // // // // // // // //

    public NVRestAPIGetDeviceFunctionSettingResponse() {}

    /**
     * Assigns both objects as given, with no validation.
     */
    public NVRestAPIGetDeviceFunctionSettingResponse(NVDeviceFunctionSetting functionSetting, NVServiceInfo serviceInfo) {
        this.functionSetting = functionSetting;
        this.serviceInfo = serviceInfo;
    }
}
