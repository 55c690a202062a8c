/*
 * Wraps one function setting so that Jackson writes or reads it under the key function, not under
 * the Java field name functionSetting.
 */
package com.renviza.android.common.localweb.pojo.request;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceFunctionSetting;

/**
 * 更新设备功能设置请求
 */
public class NVLocalWebUpdateDeviceFunctionSettingRequest {

    @JsonProperty("function")
    public NVLocalDeviceFunctionSetting functionSetting;

    /**
     * The no-argument constructor lets Jackson create the object before it fills the field from
     * JSON.
     */
    public NVLocalWebUpdateDeviceFunctionSettingRequest() {
    }

    public NVLocalWebUpdateDeviceFunctionSettingRequest(NVLocalDeviceFunctionSetting functionSetting) {
        this.functionSetting = functionSetting;
    }
}
