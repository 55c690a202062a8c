/*
 * Names a target user, a device ID and an on/off flag, which Jackson writes under the keys
 * toUsername, deviceID and enable.
 */
package com.renviza.android.common.localweb.pojo.request;

import com.fasterxml.jackson.annotation.JsonProperty;

public class NVLocalWebUpdateSharingPNSInfoRequest {

    @JsonProperty("toUsername")
    public String toUsername;

    @JsonProperty("deviceID")
    public long deviceID;

    @JsonProperty("enable")
    public boolean enable;

    public NVLocalWebUpdateSharingPNSInfoRequest(){}

    /**
     * The parameter toUserName is stored in the field toUsername, whose JSON key keeps the
     * lower-case n.
     */
    public NVLocalWebUpdateSharingPNSInfoRequest(String toUserName, long deviceID, boolean enable){
        this.toUsername = toUserName;
        this.deviceID = deviceID;
        this.enable = enable;
    }
}
