/*
 * Reports a device ID as a long and whether the device already has an owner, under the keys
 * deviceID and hasOwner. Absent keys leave 0 and false.
 */
package com.renviza.android.common.localweb.pojo.response;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 获取设备ID响应结果
 */
public class NVLocalWebGetDeviceIDResponse {

    @JsonProperty("deviceID")
    public long deviceID;

    @JsonProperty("hasOwner")
    public boolean hasOwner;

    public NVLocalWebGetDeviceIDResponse(){

    }

    public NVLocalWebGetDeviceIDResponse(long deviceID, boolean hasOwner){
        this.deviceID = deviceID;
        this.hasOwner = hasOwner;
    }
}
