/*
 * Carries an activity ID and extra details, sent as activityId and otherInfo.
 */
package com.renviza.android.common.localweb.pojo.request;

import com.fasterxml.jackson.annotation.JsonProperty;

import org.json.JSONObject;

public class NVLocalWebCreateCouponRequest {

    /**
     * 活动ID
     */
    @JsonProperty("activityId")
    public String activityId;

    /**
     * 其他信息
     */
    @JsonProperty("otherInfo")
    public String otherInfo;

    /**
     * otherInfo is kept as its JSON text, so the argument must not be null; a null one throws
     * NullPointerException here.
     */
    public NVLocalWebCreateCouponRequest(String activityId, JSONObject otherInfo) {
        this.activityId = activityId;
        this.otherInfo = otherInfo.toString();
    }
}
