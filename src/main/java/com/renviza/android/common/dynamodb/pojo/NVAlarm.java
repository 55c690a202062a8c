/*
 * Jackson-mapped holder for one alarm ID string, reachable through the public field, the getter
 * and setter, or the one-argument constructor.
 */
package com.renviza.android.common.dynamodb.pojo;

import com.fasterxml.jackson.annotation.JsonProperty;

public class NVAlarm
{
    @JsonProperty("alarmID")
    public String alarmID;

    public NVAlarm()
    {
    }

    public NVAlarm(String alarmID)
    {
        this.alarmID = alarmID;
    }

    public String getAlarmID()
    {
        return alarmID;
    }

    public void setAlarmID(String alarmID)
    {
        this.alarmID = alarmID;
    }
}
