/*
 * Represents one device alarm record mapped by Jackson, sorted newest first by alertTime and given
 * value equality. equals, hashCode and toString all use alarmID, alertTime, pic and type, so
 * instances can serve as hash keys as long as those fields are not changed after insertion.
 */
package com.renviza.android.common.localweb.pojo.device;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.renviza.android.client.utils.JoinUtils;
import com.renviza.android.client.utils.MathUtils;

import java.util.Objects;

public class NVLocalDeviceAlarm implements Comparable<NVLocalDeviceAlarm> {

    @JsonProperty("alarmID")
    public String alarmID;

    @JsonProperty("alertTime")
    public long alertTime;

    @JsonProperty("pic")
    public String pic;

    @JsonProperty("type")
    public int type;

    public NVLocalDeviceAlarm() { }

    /**
     * Leaves type at its default of 0.
     */
    public NVLocalDeviceAlarm(String alarmID, long alertTime, String pic) {
        this.alarmID   = alarmID;
        this.alertTime = alertTime;
        this.pic       = pic;
    }

    public NVLocalDeviceAlarm(int type, String alarmID, long alertTime, String pic) {
        this.type      = type;
        this.alarmID   = alarmID;
        this.alertTime = alertTime;
        this.pic       = pic;
    }

    /**
     * Sorts by descending alertTime: for 200 against 100 the difference is positive and the result
     * is -1, so the later alarm comes first; equal times give 0 whatever the other fields hold.
     */
    @Override
    public int compareTo(NVLocalDeviceAlarm alarm) {
        if (this.alertTime - alarm.alertTime > 0) { return -1; }
        else if (this.alertTime - alarm.alertTime < 0) { return 1; }
        else { return 0; }
    }

    @Override
    public String toString() {
        return JoinUtils.createInstance().join(alarmID, alertTime, pic, type);
    }

    @Override
    public int hashCode() {
        return MathUtils.getInstance().computeHashCode(alarmID, alertTime, pic, type);
    }

    @Override
    public boolean equals(Object o) {
        // alarmID and pic are compared null-safely; two nulls count as equal.
        if(null == o) return false;
        if (this == o) return true;
        if (this.getClass() != o.getClass()) return false;
        NVLocalDeviceAlarm obj = (NVLocalDeviceAlarm) o;
        return Objects.equals(this.alarmID, obj.alarmID) && this.alertTime == obj.alertTime
                && Objects.equals(this.pic, obj.pic) && this.type == obj.type;
    }
}
