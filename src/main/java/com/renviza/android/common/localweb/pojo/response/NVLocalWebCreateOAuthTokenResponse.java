/*
 * Receives the token pair, user identity, region, endpoint and icon location returned when an
 * OAuth token is created. Jackson fills each field from its named key.
 */
package com.renviza.android.common.localweb.pojo.response;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 创建OAuth的Token_H5 response
 */
public class NVLocalWebCreateOAuthTokenResponse {

    @JsonProperty("token")
    public String token;

    @JsonProperty("nickName")
    public String nickName;

    @JsonProperty("region")
    public String region;

    @JsonProperty("localEndpoint")
    public String localEndpoint;

    /**
     * The JSON key inNewServer differs from the field name isNewServer, and the annotation binds
     * the two together.
     */
    @JsonProperty("inNewServer")
    public boolean isNewServer;

    @JsonProperty("refreshToken")
    public String refreshToken;

    @JsonProperty("userID")
    public int userID;

    @JsonProperty("userName")
    public String userName;

    @JsonProperty("iconBucket")
    public String iconBucket;

    @JsonProperty("icon")
    public String icon;
}
