/*
 * Request body for sharing a device with another user. The device ID goes out as "deviceid", the
 * recipient name as "user", and enable as a flag of the same name.
 */
package com.renviza.android.common.webapi.api.pojo.request;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NVRestAPICreateDeviceSharingRequest {

    @JsonProperty("deviceid")
    public long deviceID;
    @JsonProperty("user")
    public String toUsername;
    @JsonProperty("enable")
    public boolean enable;

    public NVRestAPICreateDeviceSharingRequest() {
    }

    public NVRestAPICreateDeviceSharingRequest(long deviceID, String toUsername, boolean enable) {
        this.deviceID = deviceID;
        this.toUsername = toUsername;
        this.enable = enable;
    }
}
