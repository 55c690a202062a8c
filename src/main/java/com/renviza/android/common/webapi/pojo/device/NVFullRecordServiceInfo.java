/*
 * Jackson data holder for a device's full-record service status: trial eligibility, whether it has
 * started, an integer expiry value, and whether the service is on.
 */
package com.renviza.android.common.webapi.pojo.device;

import com.fasterxml.jackson.annotation.JsonProperty;

public class NVFullRecordServiceInfo {

    @JsonProperty("ableToTrial")
    public boolean ableToTrial;

    @JsonProperty("fullRecordStart")
    public boolean fullRecordStart;

    @JsonProperty("fullRecordExpire")
    public int fullRecordExpire;

    @JsonProperty("fullRecordServiceOn")
    public boolean fullRecordServiceOn;
}
