/*
 * Like the plain events response, except each list element is parsed as NVDeviceEventV2; the JSON
 * key is still events.
 */
package com.renviza.android.common.webapi.api.pojo.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.renviza.android.common.webapi.pojo.device.NVDeviceEventV2;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NVRestAPIGetDeviceEventsResponseV2 {

    @JsonProperty("events")
    public List<NVDeviceEventV2> events;

    // // // // // // // // // // Constructors // // // // // // // // // //

    public NVRestAPIGetDeviceEventsResponseV2() {}

    /**
     * Stores the given list reference unchanged.
     */
    public NVRestAPIGetDeviceEventsResponseV2(List<NVDeviceEventV2> events) {
        this.events = events;
    }
}
