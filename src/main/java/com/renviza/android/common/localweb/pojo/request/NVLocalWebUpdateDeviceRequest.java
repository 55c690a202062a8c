/*
 * Sends a new device name under the JSON key name. Jackson uses the empty constructor, and callers
 * use the one-argument constructor.
 */
package com.renviza.android.common.localweb.pojo.request;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 更新设备请求参数
 */
public class NVLocalWebUpdateDeviceRequest {

    @JsonProperty("name")
    public String name;

    public NVLocalWebUpdateDeviceRequest() {
    }

    public NVLocalWebUpdateDeviceRequest(String name) {
        this.name = name;
    }
}
