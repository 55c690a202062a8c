/*
 * Jackson data holder for a device service's state, pairing the service flag and its expiry with
 * separate trial on, trial start and trial expiry fields.
 */
package com.renviza.android.common.webapi.pojo.device;

import com.fasterxml.jackson.annotation.JsonProperty;

public class NVServiceInfo {

    @JsonProperty("serviceOn")
    public boolean serviceOn;

    @JsonProperty("serviceExpire")
    public int serviceExpire;

    @JsonProperty("trialOn")
    public boolean trialOn;

    @JsonProperty("trialStart")
    public boolean trialStart;

    @JsonProperty("trialExpire")
    public int trialExpire;
}
