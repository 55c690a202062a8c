/*
 * Holds a service's end time, region, auto-charge flag and next charge time, type, total and
 * remaining counts, and a raw status code, all read from JSON.
 */
package com.renviza.android.common.localweb.pojo.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.renviza.android.common.localweb.pojo.device.motion.MotionCallServiceStatus;

/**
 * voice service information
 */
public class NVLocalWebGetMotionCallServiceResponse {
    /**
     * This and the other primitive fields read as 0 or false when their keys are absent.
     */
    @JsonProperty("endTimeOfCurrentService")
    public long endTimeOfCurrentService;
    @JsonProperty("serviceRegion")
    public String serviceRegion;
    @JsonProperty("autoCharge")
    public boolean autoCharge;
    @JsonProperty("nextAutoChargeTime")
    public long nextAutoChargeTime;
    @JsonProperty("serviceType")
    public int serviceType;
    @JsonProperty("totalCount")
    public int totalCount;
    @JsonProperty("remainCount")
    public int remainCount;
    @JsonProperty("serviceStatus")
    public int serviceStatus;

    /**
     * Maps the raw serviceStatus code to the enum through its valueOf(int) lookup. Call it only
     * after deserialization, since serviceStatus is 0 until Jackson sets it.
     */
    public MotionCallServiceStatus getMotionServiceStatus() {
        return MotionCallServiceStatus.valueOf(serviceStatus);
    }
}
