/*
 * Wraps a single NVDevicePNSSetting object read from the JSON key dpns; extra keys are ignored.
 */
package com.renviza.android.common.webapi.api.pojo.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.renviza.android.common.webapi.pojo.device.pns.NVDevicePNSSetting;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NVRestAPIGetDevicePNSSettingResponse {

    /**
     * The field name pnsSetting differs from the key dpns, and the field stays null if that key is
     * missing.
     */
    @JsonProperty("dpns")
    public NVDevicePNSSetting pnsSetting;

    // // // // // // // // // // Constructors // // // // // // // // // //

    public NVRestAPIGetDevicePNSSettingResponse() {}

    public NVRestAPIGetDevicePNSSettingResponse(NVDevicePNSSetting pnsSetting) {
        this.pnsSetting = pnsSetting;
    }
}
