/*
 * Wraps album events in a list under the JSON key events. Unlike the alarm-events response, it
 * carries no startKey.
 */
package com.renviza.android.common.localweb.pojo.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceAlbumEvent;

import java.util.List;

public class NVLocalWebGetDeviceAlbumEventsResponse {

    @JsonProperty("events")
    public List<NVLocalDeviceAlbumEvent> events;

    public NVLocalWebGetDeviceAlbumEventsResponse(){}

    public NVLocalWebGetDeviceAlbumEventsResponse(List<NVLocalDeviceAlbumEvent> events){
        this.events = events;
    }
}
