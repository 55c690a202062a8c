/*
 * Carries the result of a user login: user ID, local web endpoint, region, icon bucket and icon,
 * nickname, a server flag, the token pair and a temporary-password flag, all mapped from JSON.
 */
package com.renviza.android.common.localweb.pojo.response;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Log in response to user login
 */
public class NVLocalWebUserLoginResponse {
    @JsonProperty("userID")
    public long userID;
    /**
     * Reads the JSON key localEndpoint, whereas NVLocalWebGetDeviceOpenInfoResponse fills its own
     * localWebEndpoint field from the key localWebEndpoint.
     */
    @JsonProperty("localEndpoint")
    public String localWebEndpoint;
    @JsonProperty("region")
    public String region;
    @JsonProperty("iconBucket")
    public String iconBucket;
    @JsonProperty("icon")
    public String icon;
    @JsonProperty("nickName")
    public String nickName;
    /**
     * The JSON key here is inNewServer, not isNewServer as in the device open info response.
     */
    @JsonProperty("inNewServer")
    public boolean inNewServer;
    @JsonProperty("token")
    public String token;
    @JsonProperty("refreshToken")
    public String refreshToken;
    @JsonProperty("isTempPassword")
    public boolean isTempPassword;

    public NVLocalWebUserLoginResponse() {
    }

    /**
     * Takes icon before nickName, matching the field order. The assignments run in a different
     * order, but each argument still goes to its own field.
     */
    public NVLocalWebUserLoginResponse(long userID, String localWebEndpoint, String region, String iconBucket, String icon, String nickName, boolean inNewServer, String token, String refreshToken, boolean isTempPassword) {
        this.userID = userID;
        this.localWebEndpoint = localWebEndpoint;
        this.region = region;
        this.iconBucket = iconBucket;
        this.nickName = nickName;
        this.icon = icon;
        this.inNewServer = inNewServer;
        this.token = token;
        this.refreshToken = refreshToken;
        this.isTempPassword = isTempPassword;
    }
}
