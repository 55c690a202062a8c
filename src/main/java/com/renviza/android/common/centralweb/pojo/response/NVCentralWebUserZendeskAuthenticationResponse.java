/*
 * Jackson-mapped response holding one string read from the key "jwt".
 */
package com.renviza.android.common.centralweb.pojo.response;

import com.fasterxml.jackson.annotation.JsonProperty;

public class NVCentralWebUserZendeskAuthenticationResponse
{
    @JsonProperty("jwt")
    public String jwt;
}
