/*
 * Uses the same short keys as the first form, "upns" and "cv", but nests an NVUserPNSInfoV2. It
 * offers only an empty constructor, so fields are assigned directly.
 */
package com.renviza.android.common.webapi.api.pojo.request;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.renviza.android.common.webapi.pojo.user.NVUserPNSInfoV2;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NVRestAPICreateUserPNSInfoV2Request {

    @JsonProperty("upns")
    public NVUserPNSInfoV2 userPNSInfoV2;
    @JsonProperty("cv")
    public String clientVersion;

    public NVRestAPICreateUserPNSInfoV2Request() {
    }
}
