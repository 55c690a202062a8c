/*
 * Holds a device ID and an event ID, both marked @JsonIgnore so neither appears in the request's
 * JSON form.
 */
package com.renviza.android.common.webapi.api.pojo.request;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
@SuppressWarnings({ "UnusedDeclaration", "unused", "FieldCanBeLocal" })
public class NVRestAPIDeleteDeviceEventRequest {

    // Variables
    @JsonIgnore
    public long deviceID;
    @JsonIgnore
    public long eventID;

    // Constructor
    public NVRestAPIDeleteDeviceEventRequest() {
    }

    // Both IDs are primitive longs, so the no-argument form leaves them at 0.
    public NVRestAPIDeleteDeviceEventRequest(final long deviceID, final long eventID) {
        this.deviceID = deviceID;
        this.eventID = eventID;
    }
}
