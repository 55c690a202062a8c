/*
 * Holds a device ID and an event ID for fetching one event, both marked @JsonIgnore so neither is
 * written to JSON.
 */
package com.renviza.android.common.webapi.api.pojo.request;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
@SuppressWarnings({ "UnusedDeclaration", "unused", "FieldCanBeLocal" })
public class NVRestAPIGetDeviceEventRequest {

    // Variables
    @JsonIgnore
    public long deviceID;
    @JsonIgnore
    public long eventID;

    // Constructor
    public NVRestAPIGetDeviceEventRequest() {
    }

    // Stores both IDs as given; no range check is made, so 0 or negative values pass through.
    public NVRestAPIGetDeviceEventRequest(final long deviceID, final long eventID) {
        this.deviceID = deviceID;
        this.eventID = eventID;
    }
}
