/*
 * Jackson-mapped response using the same two keys, "expires" and "token", as
 * NVCentralWebCreateZendeskUserTokenResponse.
 */
package com.renviza.android.common.centralweb.pojo.response;

import com.fasterxml.jackson.annotation.JsonProperty;

public class NVRestAPICreateZendeskUserTokenResponse
{
    @JsonProperty("expires")
    public long expires;

    @JsonProperty("token")
    public String token;
}
