/*
 * Carries an autoCharge flag and an integer serviceType under matching JSON keys. The empty
 * constructor leaves them false and 0 for Jackson to overwrite.
 */
package com.renviza.android.common.localweb.pojo.request;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 更新来电服务参数
 */
public class NVLocalWebUpdateMotionCallServiceRequest {

    @JsonProperty("autoCharge")
    public boolean autoCharge;

    @JsonProperty("serviceType")
    public int serviceType;

    public NVLocalWebUpdateMotionCallServiceRequest(){

    }

    public NVLocalWebUpdateMotionCallServiceRequest(boolean autoCharge, int serviceType){
        this.autoCharge = autoCharge;
        this.serviceType = serviceType;
    }
}
