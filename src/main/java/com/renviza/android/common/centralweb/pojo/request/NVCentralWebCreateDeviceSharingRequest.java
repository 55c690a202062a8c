/*
 * Jackson-mapped body pairing a device ID with a target username.
 */
package com.renviza.android.common.centralweb.pojo.request;

import com.fasterxml.jackson.annotation.JsonProperty;

public class NVCentralWebCreateDeviceSharingRequest
{
    public NVCentralWebCreateDeviceSharingRequest()
    {
    }

    public NVCentralWebCreateDeviceSharingRequest(long deviceID, String toUsername)
    {
        this.deviceID = deviceID;
        this.toUsername = toUsername;
    }

    /**
     * The JSON keys "deviceid" and "username" differ from the Java field names, so renaming the
     * fields leaves the wire format unchanged.
     */
    @JsonProperty("deviceid")
    public long deviceID;

    @JsonProperty("username")
    public String toUsername;
}
