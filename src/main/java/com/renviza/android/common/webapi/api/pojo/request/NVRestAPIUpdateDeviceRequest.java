/*
 * Holds a new device name, written under the JSON key name, and the device ID, which is kept out
 * of JSON.
 */
package com.renviza.android.common.webapi.api.pojo.request;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@SuppressWarnings({ "UnusedDeclaration", "unused", "FieldCanBeLocal" })
public class NVRestAPIUpdateDeviceRequest {

    // Variables
    @JsonProperty(value = "name")
    public String name;
    @JsonIgnore
    public long deviceID;

    // Constructor
    public NVRestAPIUpdateDeviceRequest() {
    }

    // The name comes first and the ID second; neither is checked.
    public NVRestAPIUpdateDeviceRequest(final String name, final long deviceID) {
        this.name = name;
        this.deviceID = deviceID;
    }
}
