/*
 * Holds one device ID for a live-info lookup, excluded from JSON by @JsonIgnore.
 */
package com.renviza.android.common.webapi.api.pojo.request;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
@SuppressWarnings({ "UnusedDeclaration", "unused", "FieldCanBeLocal" })
public class NVRestAPIGetDeviceLiveinfoRequest {

    // Variables
    @JsonIgnore
    public long deviceID;

    // Constructor
    public NVRestAPIGetDeviceLiveinfoRequest() {
    }

    // The ID is a primitive long, so the no-argument form leaves it at 0.
    public NVRestAPIGetDeviceLiveinfoRequest(final long deviceID) {
        this.deviceID = deviceID;
    }
}
