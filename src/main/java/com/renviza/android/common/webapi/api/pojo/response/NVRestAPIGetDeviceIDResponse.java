/*
 * Response with a numeric device id and an owner flag from the keys deviceid and hasowner; extra
 * keys are ignored.
 */
package com.renviza.android.common.webapi.api.pojo.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NVRestAPIGetDeviceIDResponse {

    @JsonProperty("deviceid")
    public long deviceID;
    /**
     * A missing hasowner reads as false, the boolean default, just as a missing deviceid reads as
     * 0.
     */
    @JsonProperty("hasowner")
    public boolean hasOwner;

    // // // // // // // // // // Constructors // // // // // // // // // //

    public NVRestAPIGetDeviceIDResponse() {}

    public NVRestAPIGetDeviceIDResponse(long deviceID, boolean hasOwner) {
        this.deviceID = deviceID;
        this.hasOwner = hasOwner;
    }
}
