/*
 * Second form of the client log request: devices are named by serial-number strings and logType is
 * an int.
 */
package com.renviza.android.common.webapi.api.pojo.request;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NVRestAPICreateClientLogsRequestV2 {
    @JsonProperty("appName")
    public String appName;
    @JsonProperty("userID")
    public long userID;
    @JsonProperty("userName")
    public String userName;
    @JsonProperty("serialNums")
    public List<String> serialNums;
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
    public int logType;

    public NVRestAPICreateClientLogsRequestV2() {
    }

    /**
     * Parameter order puts userID and userName before appName, unlike the field order. serialNums
     * is not set here and stays null until assigned separately. logType is stored as the enum's
     * ordinal, so NVClientLogType.CRASH becomes 1 and reordering that enum changes what is sent. A
     * null logType throws NullPointerException.
     */
    public NVRestAPICreateClientLogsRequestV2(long userID, String userName, String appName, String date, String fileName, String appv, String deviceType, String sysv, String IMEI, boolean byUser, NVClientLogType logType) {
        this.userID = userID;
        this.userName = userName;
        this.appName = appName;
        this.date = date;
        this.fileName = fileName;
        this.appv = appv;
        this.deviceType = deviceType;
        this.sysv = sysv;
        this.IMEI = IMEI;
        this.byUser = byUser;
        this.logType = logType.ordinal();
    }
}
