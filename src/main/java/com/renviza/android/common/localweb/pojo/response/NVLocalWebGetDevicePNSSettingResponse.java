/*
 * Wraps one device PNS setting object read from the JSON key pns. The no-argument constructor
 * leaves pnsSetting null, so readers must check for null when the key is absent.
 */
package com.renviza.android.common.localweb.pojo.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.renviza.android.common.localweb.pojo.device.NVLocalDevicePNSSetting;

/**
 * Device PNS setting query response
 */
public class NVLocalWebGetDevicePNSSettingResponse {
    @JsonProperty("pns")
    public NVLocalDevicePNSSetting pnsSetting;

    public NVLocalWebGetDevicePNSSettingResponse() {
    }

    public NVLocalWebGetDevicePNSSettingResponse(NVLocalDevicePNSSetting pnsSetting) {
        this.pnsSetting = pnsSetting;
    }
}
