/*
 * Jackson-mapped response holding a single string read from the key "jwt".
 */
package com.renviza.android.common.centralweb.pojo.response;

import com.fasterxml.jackson.annotation.JsonProperty;

public class NVRestAPIUserZendeskAuthenticationResponse
{
    @JsonProperty("jwt")
    public String jwt;
}
