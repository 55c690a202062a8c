/*
 * Response with a list of NVDeviceMotionEvent objects under events, the same key used by the other
 * event list responses but with a different element type.
 */
package com.renviza.android.common.webapi.api.pojo.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.renviza.android.common.webapi.pojo.device.NVDeviceMotionEvent;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NVRestAPIGetDeviceMotionEventsResponse {

    @JsonProperty("events")
    public List<NVDeviceMotionEvent> events;

    // // // // // // // // // // Constructors // // // // // // // // // //

    public NVRestAPIGetDeviceMotionEventsResponse() {}

    /**
     * Stores the list reference without copying.
     */
    public NVRestAPIGetDeviceMotionEventsResponse(List<NVDeviceMotionEvent> events) {
        this.events = events;
    }
}
