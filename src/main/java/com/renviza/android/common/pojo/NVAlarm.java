/*
 * Jackson-mapped holder for one alarm identifier, exposed both as a public field and through a
 * getter and setter that act on that same field.
 */
package com.renviza.android.common.pojo;

import com.fasterxml.jackson.annotation.JsonProperty;

public class NVAlarm {

    public NVAlarm() {
    }

    public NVAlarm(String alarmID) {
        this.alarmID = alarmID;
    }

    @JsonProperty("alarmID")
    public String alarmID;

    public String getAlarmID() {
        return alarmID;
    }

    public void setAlarmID(String alarmID) {
        this.alarmID = alarmID;
    }
}
