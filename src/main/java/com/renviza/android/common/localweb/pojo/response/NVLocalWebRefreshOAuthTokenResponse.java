/*
 * Carries the new token and refresh token strings from an OAuth refresh reply; each is null if its
 * key is absent.
 */
package com.renviza.android.common.localweb.pojo.response;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * oauth refresh class
 */
public class NVLocalWebRefreshOAuthTokenResponse {

    @JsonProperty("refreshToken")
    public String refreshToken;
    @JsonProperty("token")
    public String token;
}
