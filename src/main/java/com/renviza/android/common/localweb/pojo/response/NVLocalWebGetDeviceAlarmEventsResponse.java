/*
 * Returns a list of alarm events with a startKey string, both bound by Jackson to keys of those
 * names. The two-argument constructor stores the list reference as given, without copying it.
 */
package com.renviza.android.common.localweb.pojo.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceAlarmEvent;

import java.util.List;

public class NVLocalWebGetDeviceAlarmEventsResponse {

    @JsonProperty("events")
    public List<NVLocalDeviceAlarmEvent> events;

    @JsonProperty("startKey")
    public String startKey;

    public NVLocalWebGetDeviceAlarmEventsResponse(){}

    public NVLocalWebGetDeviceAlarmEventsResponse(List<NVLocalDeviceAlarmEvent> events, String startKey){
        this.events = events;
        this.startKey = startKey;
    }
}
