/*
 * Jackson-mapped body with a single serial number, written under the key "serialNumber"; the empty
 * constructor serves deserialization.
 */
package com.renviza.android.common.centralweb.pojo.request;

import com.fasterxml.jackson.annotation.JsonProperty;

public class NVCentralWebCreateDeviceRequest
{
    public NVCentralWebCreateDeviceRequest()
    {
    }

    public NVCentralWebCreateDeviceRequest(String serialNumber)
    {
        this.serialNumber = serialNumber;
    }

    @JsonProperty("serialNumber")
    public String serialNumber;
}
