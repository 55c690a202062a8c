/*
 * Wraps a single device node object under the JSON key deviceNode. Jackson uses the empty
 * constructor, and the other one builds the response from an existing node.
 */
package com.renviza.android.common.localweb.pojo.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;

/**
 * 获取设备节点信息响应结果
 */
public class NVLocalWebGetDeviceLiveInfoResponse {

    @JsonProperty("deviceNode")
    public NVLocalDeviceNode deviceNode;

    public NVLocalWebGetDeviceLiveInfoResponse(){

    }

    public NVLocalWebGetDeviceLiveInfoResponse(NVLocalDeviceNode deviceNode){
        this.deviceNode = deviceNode;
    }
}
