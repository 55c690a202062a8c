/*
 * Holds the ID of a device to remove, excluded from JSON by @JsonIgnore.
 */
package com.renviza.android.common.webapi.api.pojo.request;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
@SuppressWarnings({ "UnusedDeclaration", "unused", "FieldCanBeLocal" })
public class NVRestAPIRemoveDeviceRequest {

    // Variables
    @JsonIgnore
    public long deviceID;

    // Constructor
    public NVRestAPIRemoveDeviceRequest() {
    }

    // Stores the ID unchecked; the no-argument form leaves it at 0.
    public NVRestAPIRemoveDeviceRequest(final long deviceID) {
        this.deviceID = deviceID;
    }
}
