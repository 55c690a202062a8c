/*
 * Returns a list of device alarms plus a startKey string, both bound by Jackson. The two-argument
 * constructor builds the same shape directly and stores the list reference as given.
 */
package com.renviza.android.common.localweb.pojo.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceAlarm;

import java.util.List;

public class NVLocalWebGetAlarmsResponse {

    @JsonProperty("alarms")
    public List<NVLocalDeviceAlarm> alarms;

    @JsonProperty("startKey")
    public String startKey;

    public NVLocalWebGetAlarmsResponse(){}

    public NVLocalWebGetAlarmsResponse(List<NVLocalDeviceAlarm> alarms, String startKey){
        this.alarms = alarms;
        this.startKey = startKey;
    }
}
