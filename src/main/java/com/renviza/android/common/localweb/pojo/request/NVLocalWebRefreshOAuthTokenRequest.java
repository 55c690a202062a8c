/*
 * Pairs the current token with its refresh token, which Jackson writes under the keys token and
 * refreshToken.
 */
package com.renviza.android.common.localweb.pojo.request;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 刷新OAuth的Token
 */
public class NVLocalWebRefreshOAuthTokenRequest {

    @JsonProperty("token")
    public String token;

    @JsonProperty("refreshToken")
    public String refreshToken;

    public NVLocalWebRefreshOAuthTokenRequest(String token, String refreshToken) {
        this.token = token;
        this.refreshToken = refreshToken;
    }
}
