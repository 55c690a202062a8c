/*
 * Holds one device ID for the PNS-setting lookup, excluded from JSON by @JsonIgnore.
 */
package com.renviza.android.common.webapi.api.pojo.request;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
@SuppressWarnings({ "UnusedDeclaration", "unused", "FieldCanBeLocal" })
public class NVRestAPIGetDevicePNSSettingRequest {

    // Variables
    @JsonIgnore
    public long deviceID;

    // Constructor
    public NVRestAPIGetDevicePNSSettingRequest() {
    }

    // Stores the ID unchecked; an object built with the no-argument constructor carries 0.
    public NVRestAPIGetDevicePNSSettingRequest(final long deviceID) {
        this.deviceID = deviceID;
    }
}
