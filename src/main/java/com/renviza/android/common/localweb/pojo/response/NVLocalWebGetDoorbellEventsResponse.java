/*
 * Carries a list of doorbell events, the startKey used for the following query, and a service
 * information object, each mapped from its own JSON key.
 */
package com.renviza.android.common.localweb.pojo.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.renviza.android.common.localweb.pojo.device.NVLocalDoorbellEvent;
import com.renviza.android.common.webapi.pojo.device.NVServiceInfo;

import java.util.List;

/**
 * Doorbell event query response
 */
public class NVLocalWebGetDoorbellEventsResponse {
    /** Event list */
    @JsonProperty("events")
    public List<NVLocalDoorbellEvent> events;
    /** Key for the next page query */
    @JsonProperty("startKey")
    public String startKey;
    /** Service information */
    @JsonProperty("serviceInfo")
    public NVServiceInfo serviceInfo;

    /**
     * Leaves events, startKey and serviceInfo all null.
     */
    public NVLocalWebGetDoorbellEventsResponse() {
    }

    /**
     * Stores the given references directly; a null startKey is kept as null.
     */
    public NVLocalWebGetDoorbellEventsResponse(List<NVLocalDoorbellEvent> events, String startKey, NVServiceInfo serviceInfo) {
        this.events = events;
        this.startKey = startKey;
        this.serviceInfo = serviceInfo;
    }
}
