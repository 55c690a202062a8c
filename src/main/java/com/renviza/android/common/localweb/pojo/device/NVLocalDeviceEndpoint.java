/*
 * Maps a device's ID, serial number, name and endpoint string to and from JSON through Jackson,
 * with no behavior of its own.
 */
package com.renviza.android.common.localweb.pojo.device;

import com.fasterxml.jackson.annotation.JsonProperty;

public class NVLocalDeviceEndpoint {

    @JsonProperty("deviceID")
    public long deviceID;

    @JsonProperty("serialNumber")
    public String serialNumber;

    @JsonProperty("deviceName")
    public String deviceName;

    @JsonProperty("endpoint")
    public String endpoint;
}
