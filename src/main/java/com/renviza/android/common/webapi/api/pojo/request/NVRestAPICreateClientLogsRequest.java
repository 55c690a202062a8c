/*
 * Request body describing an uploaded client log file with user, app, system and device details.
 * Unlike the V2 form, it names devices by numeric IDs, sends logType as a string, and has only the
 * implicit constructor. Unknown JSON keys are ignored.
 */
package com.renviza.android.common.webapi.api.pojo.request;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NVRestAPICreateClientLogsRequest {

    @JsonProperty("appName")
    public String appName;
    @JsonProperty("userID")
    public long userID;
    @JsonProperty("userName")
    public String userName;
    @JsonProperty("deviceIDs")
    public List<Long> deviceIDs;
    @JsonProperty("date")
    public String date;
    @JsonProperty("fileName")
    public String fileName;
    @JsonProperty("appv")
    public String appv;
    @JsonProperty("deviceType")
    public String deviceType;
    @JsonProperty("sysv")
    public String sysv;
    @JsonProperty("IMEI")
    public String IMEI;
    @JsonProperty("byUser")
    public boolean byUser;
    @JsonProperty("logType")
    public String logType;

}
