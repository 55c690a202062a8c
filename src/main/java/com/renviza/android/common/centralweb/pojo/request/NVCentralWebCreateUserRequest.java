/*
 * Jackson-mapped body for user creation carrying username, nickname, password hash, email and an
 * NVClientLocale, filled through the five-argument constructor or field by field.
 */
package com.renviza.android.common.centralweb.pojo.request;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.renviza.android.common.webapi.pojo.client.NVClientLocale;

public class NVCentralWebCreateUserRequest
{
    public NVCentralWebCreateUserRequest()
    {
    }

    public NVCentralWebCreateUserRequest(String username, String nickname, String passhash, String email
            , NVClientLocale locale)
    {
        this.username = username;
        this.nickname = nickname;
        this.passhash = passhash;
        this.email = email;
        this.locale = locale;
    }

    /**
     * The wire key is "user", not the field name.
     */
    @JsonProperty("user")
    public String username;

    @JsonProperty("nickname")
    public String nickname;

    /**
     * Written under the key "pass"; the constructor stores the caller's value unchanged.
     */
    @JsonProperty("pass")
    public String passhash;

    @JsonProperty("email")
    public String email;

    @JsonProperty("locale")
    public NVClientLocale locale;
}
