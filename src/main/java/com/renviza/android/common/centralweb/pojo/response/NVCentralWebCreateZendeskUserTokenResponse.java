/*
 * Jackson-mapped response with a token string and a long "expires" value, filled by field
 * assignment.
 */
package com.renviza.android.common.centralweb.pojo.response;

import com.fasterxml.jackson.annotation.JsonProperty;

public class NVCentralWebCreateZendeskUserTokenResponse
{
    @JsonProperty("expires")
    public long expires;

    @JsonProperty("token")
    public String token;
}
