/*
 * Holds four on/off switches and a motion call period string as Jackson-mapped fields; getDefault
 * returns a new instance with all four switches true and a preset period, while the plain
 * constructor leaves every switch false and the period null.
 */
package com.renviza.android.common.localweb.pojo.device;

import com.fasterxml.jackson.annotation.JsonProperty;

public class NVLocalDevicePNSSetting {

    @JsonProperty("mobileOn")
    public boolean mobileOn;

    @JsonProperty("motionEvent")
    public boolean motionEvent;

    @JsonProperty("bellEvent")
    public boolean bellEvent;

    @JsonProperty("motionCall")
    public boolean motionCall;

    @JsonProperty("motionCallPeriod")
    public String motionCallPeriod;

    public static NVLocalDevicePNSSetting getDefault() {
        NVLocalDevicePNSSetting  localDevicePNSSetting = new NVLocalDevicePNSSetting();
        localDevicePNSSetting.mobileOn = true;
        localDevicePNSSetting.motionEvent = true;
        localDevicePNSSetting.bellEvent = true;
        localDevicePNSSetting.motionCall = true;
        localDevicePNSSetting.motionCallPeriod = "100-2300";
        return localDevicePNSSetting;
    }
}
