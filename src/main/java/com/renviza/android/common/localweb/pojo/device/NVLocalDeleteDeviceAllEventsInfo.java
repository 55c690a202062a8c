/*
 * Carries an event type, an alert time and an optional alarm ID as a Jackson-mapped object; the
 * two-argument constructor leaves alarmID null.
 */
package com.renviza.android.common.localweb.pojo.device;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.renviza.android.common.webapi.pojo.device.NVDeviceEventType;

public class NVLocalDeleteDeviceAllEventsInfo {
    /**
     * NUMBER_INT makes Jackson write and read the enum as its ordinal number rather than its name,
     * so reordering the enum's constants changes the value on the wire.
     */
    @JsonFormat(shape = JsonFormat.Shape.NUMBER_INT)
    @JsonProperty("type")
    public NVDeviceEventType type;

    @JsonProperty("alertTime")
    public long alertTime;

    @JsonProperty("alarmID")
    public String alarmID;

    public NVLocalDeleteDeviceAllEventsInfo() {

    }

    public NVLocalDeleteDeviceAllEventsInfo(NVDeviceEventType type, long alertTime) {
        this.type = type;
        this.alertTime = alertTime;
    }

    public NVLocalDeleteDeviceAllEventsInfo(NVDeviceEventType type, long alertTime,String alarmID) {
        this.type = type;
        this.alertTime = alertTime;
        this.alarmID = alarmID;
    }

    /**
     * Prints alarmID before alertTime, unlike the field order.
     */
    @Override
    public String toString() {
        return "NVLocalDeleteDeviceAllEventsInfo{" +
                "type=" + type +
                ", alarmID='" + alarmID + '\'' +
                ", alertTime=" + alertTime +
                '}';
    }
}
