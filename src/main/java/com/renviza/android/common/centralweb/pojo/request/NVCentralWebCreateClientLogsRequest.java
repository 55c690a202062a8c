/*
 * Jackson-mapped body describing an uploaded client log: who sent it, which app and device
 * produced it, its date and file name, and whether the user triggered it. Unknown JSON keys are
 * skipped when reading. The full constructor fills every field except serialNums, which stays null
 * until assigned directly.
 */
package com.renviza.android.common.centralweb.pojo.request;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.renviza.android.common.webapi.api.pojo.request.NVClientLogType;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NVCentralWebCreateClientLogsRequest
{
    public NVCentralWebCreateClientLogsRequest()
    {
    }

    public NVCentralWebCreateClientLogsRequest(long userID, String userName, String appName, String date, String fileName, String appv, String deviceType, String sysv, String imei, boolean byUser, NVClientLogType logType)
    {
        this.userID = userID;
        this.userName = userName;
        this.appName = appName;
        this.date = date;
        this.fileName = fileName;
        this.appv = appv;
        this.deviceType = deviceType;
        this.sysv = sysv;
        this.IMEI = imei;
        this.byUser = byUser;
        // Stores the enum's ordinal, so reordering the NVClientLogType constants changes the
        // number sent; a null logType throws NullPointerException here.
        this.logType = logType.ordinal();
    }

    @JsonProperty("userID")
    public long userID;

    /**
     * Holds an ordinal of NVClientLogType as set by the constructor, not the constant's name.
     */
    @JsonProperty("logType")
    public int logType;

    @JsonProperty("userName")
    public String userName;

    @JsonProperty("appName")
    public String appName;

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

    /**
     * Written under the upper-case key "IMEI", while the constructor parameter is named imei.
     */
    @JsonProperty("IMEI")
    public String IMEI;

    @JsonProperty("byUser")
    public boolean byUser;

    @JsonProperty("serialNums")
    public List<String> serialNums;
}
