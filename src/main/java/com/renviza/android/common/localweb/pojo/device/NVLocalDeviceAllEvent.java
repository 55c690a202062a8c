/*
 * Represents one device event of any type, with a picture, a description and a readiness flag,
 * sorted newest first by alertTime. equals, hashCode and toString use alertTime, type, pic and
 * description but leave out isReady, so two events that differ only in readiness count as equal
 * and hash alike.
 */
package com.renviza.android.common.localweb.pojo.device;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.renviza.android.client.utils.JoinUtils;
import com.renviza.android.client.utils.MathUtils;

import java.util.Objects;

public class NVLocalDeviceAllEvent implements Comparable<NVLocalDeviceAllEvent> {

    @JsonProperty("alertTime")
    public long alertTime;

    @JsonProperty("type")
    public int type;

    @JsonProperty("pic")
    public String pic;

    @JsonProperty("description")
    public String description;

    @JsonProperty("isReady")
    public boolean isReady;

    public NVLocalDeviceAllEvent() { }

    /**
     * Leaves isReady false; Jackson fills it from the isReady key when deserializing.
     */
    public NVLocalDeviceAllEvent(long alertTime, int type, String pic, String description) {
        this.alertTime   = alertTime;
        this.type        = type;
        this.pic         = pic;
        this.description = description;
    }

    /**
     * Returns -1 when this event is later, so a sorted list runs from newest to oldest; for
     * alertTime 50 against 80 the difference is negative and the result is 1.
     */
    @Override
    public int compareTo(NVLocalDeviceAllEvent event) {
        if (this.alertTime - event.alertTime > 0) { return -1; }
        else if (this.alertTime - event.alertTime < 0) { return 1; }
        else { return 0; }
    }

    @Override
    public String toString() {
        return JoinUtils.createInstance().join(alertTime, type, pic, description);
    }

    @Override
    public int hashCode() {
        return MathUtils.getInstance().computeHashCode(alertTime, type, pic, description);
    }

    @Override
    public boolean equals(Object o) {
        if(null == o) return false;
        if (this == o) return true;
        if (this.getClass() != o.getClass()) return false;
        NVLocalDeviceAllEvent obj = (NVLocalDeviceAllEvent) o;
        // pic and description are compared null-safely; two nulls count as equal.
        return this.alertTime == obj.alertTime && this.type == obj.type
                && Objects.equals(this.pic, obj.pic) && Objects.equals(this.description, obj.description);
    }
}
