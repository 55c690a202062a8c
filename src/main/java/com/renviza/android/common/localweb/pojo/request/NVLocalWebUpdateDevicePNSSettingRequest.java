/*
 * Wraps one PNS setting so that Jackson maps it to the JSON key pns, not to the field name
 * pnsSetting.
 */
package com.renviza.android.common.localweb.pojo.request;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.renviza.android.common.localweb.pojo.device.NVLocalDevicePNSSetting;

/**
 * 更新设备PNS设置请求参数
 */
public class NVLocalWebUpdateDevicePNSSettingRequest {

    @JsonProperty("pns")
    public NVLocalDevicePNSSetting pnsSetting;

    /**
     * Jackson needs this no-argument constructor to build the object during deserialization.
     */
    public NVLocalWebUpdateDevicePNSSettingRequest() {
    }

    public NVLocalWebUpdateDevicePNSSettingRequest(NVLocalDevicePNSSetting pnsSetting) {
        this.pnsSetting = pnsSetting;
    }
}
