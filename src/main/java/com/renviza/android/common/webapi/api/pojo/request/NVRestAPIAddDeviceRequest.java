/*
 * Request body for adding a device. The Java names differ from the JSON keys: serialNumber travels
 * as "serialnum" and deviceName as "name". Unknown keys are ignored when reading.
 */
package com.renviza.android.common.webapi.api.pojo.request;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NVRestAPIAddDeviceRequest {

    @JsonProperty("serialnum")
    public String serialNumber;
    @JsonProperty("name")
    public String deviceName;

    public NVRestAPIAddDeviceRequest() {
    }

    public NVRestAPIAddDeviceRequest(String serialNumber, String deviceName) {
        this.serialNumber = serialNumber;
        this.deviceName = deviceName;
    }
}
