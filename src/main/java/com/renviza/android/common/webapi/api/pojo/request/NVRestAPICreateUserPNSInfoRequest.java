/*
 * Request body that nests an NVUserPNSInfo object under the short key "upns" and sends the client
 * version string as "cv". The two-argument constructor sets both, and unknown keys are ignored
 * when reading.
 */
package com.renviza.android.common.webapi.api.pojo.request;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.renviza.android.common.webapi.pojo.user.NVUserPNSInfo;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NVRestAPICreateUserPNSInfoRequest {

    @JsonProperty("upns")
    public NVUserPNSInfo userPNSInfo;
    @JsonProperty("cv")
    public String clientVersion;

    public NVRestAPICreateUserPNSInfoRequest() {
    }

    public NVRestAPICreateUserPNSInfoRequest(NVUserPNSInfo userPNSInfo, String clientVersion) {
        this.userPNSInfo = userPNSInfo;
        this.clientVersion = clientVersion;
    }
}
