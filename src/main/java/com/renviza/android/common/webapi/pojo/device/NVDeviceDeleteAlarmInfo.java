/*
 * Names one device by ID and a list of dates, read from JSON with unknown keys ignored.
 */
package com.renviza.android.common.webapi.pojo.device;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NVDeviceDeleteAlarmInfo {

    @JsonProperty("deviceID")
    public long deviceID;

    @JsonProperty("dates")
    public List<Long> dates;

}
