/*
 * Pairs a picture reference with an alert time for Jackson mapping and defines no ordering or
 * equality of its own.
 */
package com.renviza.android.common.localweb.pojo.device;

import com.fasterxml.jackson.annotation.JsonProperty;

public class NVLocalDeviceAlbumEvent {

    @JsonProperty("pic")
    public String pic;

    @JsonProperty("alertTime")
    public long alertTime;

    public NVLocalDeviceAlbumEvent() { }

    public NVLocalDeviceAlbumEvent(String pic, long alertTime) {
        this.pic       = pic;
        this.alertTime = alertTime;
    }
}
