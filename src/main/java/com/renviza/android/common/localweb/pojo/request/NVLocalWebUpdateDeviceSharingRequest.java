/*
 * Holds one boolean under the JSON key enable. The no-argument constructor leaves it false, the
 * Java default.
 */
package com.renviza.android.common.localweb.pojo.request;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 更新设备是否可共享请求参数
 *
 */
public class NVLocalWebUpdateDeviceSharingRequest {

    @JsonProperty("enable")
    public boolean enable;

    public NVLocalWebUpdateDeviceSharingRequest() {
    }

    public NVLocalWebUpdateDeviceSharingRequest(boolean enable) {
        this.enable = enable;
    }
}
