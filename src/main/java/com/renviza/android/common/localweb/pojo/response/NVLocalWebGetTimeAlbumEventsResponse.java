/*
 * Wraps the list of time album events under the JSON key timeAlbumEvents. The list stays null with
 * the no-argument constructor until Jackson fills it.
 */
package com.renviza.android.common.localweb.pojo.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.renviza.android.common.webapi.pojo.device.NVTimeAlbumEvent;

import java.util.List;

/**
 * Time album event list response
 */
public class NVLocalWebGetTimeAlbumEventsResponse {

    @JsonProperty("timeAlbumEvents")
    public List<NVTimeAlbumEvent> timeAlbumEvents;

    public NVLocalWebGetTimeAlbumEventsResponse() {
    }

    public NVLocalWebGetTimeAlbumEventsResponse(List<NVTimeAlbumEvent> timeAlbumEvents) {
        this.timeAlbumEvents = timeAlbumEvents;
    }
}
