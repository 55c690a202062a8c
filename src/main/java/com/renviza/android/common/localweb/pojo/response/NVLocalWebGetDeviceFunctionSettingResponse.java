/*
 * Returns one device function setting under the JSON key function, bound to the field
 * functionSetting. This is the same key the update-function-setting request uses.
 */
package com.renviza.android.common.localweb.pojo.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceFunctionSetting;

/**
 * 获取设备功能设置响应结果
 */
public class NVLocalWebGetDeviceFunctionSettingResponse {

    @JsonProperty("function")
    public NVLocalDeviceFunctionSetting functionSetting;

    public NVLocalWebGetDeviceFunctionSettingResponse() {

    }

    public NVLocalWebGetDeviceFunctionSettingResponse(NVLocalDeviceFunctionSetting functionSetting) {
        this.functionSetting = functionSetting;
    }
}
