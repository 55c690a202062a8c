/*
 * Wraps a single NVServiceInfo under the key serviceInfo. The empty constructor lets Jackson
 * deserialize, and the one-argument constructor lets code build the response directly.
 */
package com.renviza.android.common.localweb.pojo.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.renviza.android.common.webapi.pojo.device.NVServiceInfo;

/**
 * 获取设备服务Info response
 *
 */
public class NVLocalWebGetCloudServiceInfoResponse {

    @JsonProperty("serviceInfo")
    public NVServiceInfo serviceInfo;

    public NVLocalWebGetCloudServiceInfoResponse() {
    }

    public NVLocalWebGetCloudServiceInfoResponse(NVServiceInfo serviceInfo) {
        this.serviceInfo = serviceInfo;
    }
}
