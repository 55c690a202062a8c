/*
 * Carries a doorbell-events reply: the "events" array becomes a list of event objects and
 * "serviceInfo" a single nested object, both read by Jackson into public fields.
 */
package com.renviza.android.common.webapi.api.pojo.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.renviza.android.common.webapi.pojo.device.NVDoorBellEvent;
import com.renviza.android.common.webapi.pojo.device.NVServiceInfo;

import java.util.List;

/**
 * Unknown keys are dropped instead of raising an error.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class NVRestAPIGetDoorBellEventsResponse {

    @JsonProperty("events")
    public List<NVDoorBellEvent> events;

    @JsonProperty("serviceInfo")
    public NVServiceInfo serviceInfo;

    public NVRestAPIGetDoorBellEventsResponse() {

    }

    /**
     * Sets both fields as given, with no null checks.
     */
    public NVRestAPIGetDoorBellEventsResponse(List<NVDoorBellEvent> events, NVServiceInfo serviceInfo) {
        this.events = events;
        this.serviceInfo = serviceInfo;
    }

}
