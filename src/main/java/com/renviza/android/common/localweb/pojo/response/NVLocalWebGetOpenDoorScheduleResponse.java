/*
 * Holds a list of door-opening schedules and the key for the next query. It carries no
 * JsonProperty annotations, so Jackson maps the JSON keys to the public fields schedules and
 * startKey by their names.
 */
package com.renviza.android.common.localweb.pojo.response;

import com.renviza.android.common.localweb.pojo.device.NVLocalOpenDoorSchedule;

import java.util.List;

/**
 * Get door opening program list response
 */
public class NVLocalWebGetOpenDoorScheduleResponse {
    /** Plan list */
    public List<NVLocalOpenDoorSchedule> schedules;
    /** Key for the next page query */
    public String startKey;

    public NVLocalWebGetOpenDoorScheduleResponse() {
    }

    public NVLocalWebGetOpenDoorScheduleResponse(List<NVLocalOpenDoorSchedule> schedules, String startKey) {
        this.schedules = schedules;
        this.startKey = startKey;
    }

    /**
     * Builds a debug string in which schedules is printed by the list's own toString. For example,
     * with both fields null it yields NVLocalWebGetOpenDoorScheduleResponse{schedules=null,
     * startKey='null'}.
     */
    @Override
    public String toString() {
        return "NVLocalWebGetOpenDoorScheduleResponse{" +
                "schedules=" + schedules +
                ", startKey='" + startKey + '\'' +
                '}';
    }
}
