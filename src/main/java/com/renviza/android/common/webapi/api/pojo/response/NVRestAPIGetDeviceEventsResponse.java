/*
 * Response with a list of NVDeviceEvent objects under the key events; extra keys are ignored.
 */
package com.renviza.android.common.webapi.api.pojo.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.renviza.android.common.webapi.pojo.device.NVDeviceEvent;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NVRestAPIGetDeviceEventsResponse {

    @JsonProperty("events")
    public List<NVDeviceEvent> events;

    // // // // // // // // // // Constructors // // // // // // // // // //

    public NVRestAPIGetDeviceEventsResponse() {}

    /**
     * Keeps the list reference passed in, so a null list is stored as null.
     */
    public NVRestAPIGetDeviceEventsResponse(List<NVDeviceEvent> events) {
        this.events = events;
    }
}
