/*
 * Wraps a time-album-events reply, reading the "timeAlbumEvents" array into a public list.
 */
package com.renviza.android.common.webapi.api.pojo.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.renviza.android.common.webapi.pojo.device.NVTimeAlbumEvent;

import java.util.List;

/**
 * There is no ignore-unknown annotation here, so an extra key can fail parsing unless the mapper
 * turns that check off.
 */
public class NVRestAPIGetTimeAlbumEventResponse {

    @JsonProperty("timeAlbumEvents")
    public List<NVTimeAlbumEvent> timeAlbumEvents;

    public NVRestAPIGetTimeAlbumEventResponse() {

    }

    public NVRestAPIGetTimeAlbumEventResponse(List<NVTimeAlbumEvent> timeAlbumEvents) {
        this.timeAlbumEvents = timeAlbumEvents;
    }

}
