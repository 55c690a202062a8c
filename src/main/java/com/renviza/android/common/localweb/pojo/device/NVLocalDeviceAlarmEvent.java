/*
 * Pairs a picture reference with an alert time and sorts instances newest first; with no equals or
 * hashCode of its own, two instances are equal only when they are the same object.
 */
package com.renviza.android.common.localweb.pojo.device;

import com.fasterxml.jackson.annotation.JsonProperty;

public class NVLocalDeviceAlarmEvent implements Comparable<NVLocalDeviceAlarmEvent> {

    @JsonProperty("pic")
    public String pic;

    @JsonProperty("alertTime")
    public long alertTime;

    public NVLocalDeviceAlarmEvent() { }

    public NVLocalDeviceAlarmEvent(String pic, long alertTime) {
        this.pic       = pic;
        this.alertTime = alertTime;
    }

    @Override
    public int compareTo(NVLocalDeviceAlarmEvent event) {
        if (this.alertTime - event.alertTime > 0) { return -1; }
        else if (this.alertTime - event.alertTime < 0) { return 1; }
        else { return 0; }
    }
}
