/*
 * Carries the data for creating a user account as a Jackson-mapped object. It writes username,
 * passhash, email and udid to JSON under the keys user, pass, email and udid, while the locale
 * stays on the Java side only.
 */
package com.renviza.android.common.webapi.api.pojo.request;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.renviza.android.common.webapi.pojo.client.NVClientLocale;

/**
 * Incoming JSON keys with no matching field are skipped rather than failing the read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@SuppressWarnings({ "UnusedDeclaration", "unused", "FieldCanBeLocal" })
public class NVRestAPICreateUserRequest {

    // Variables
    @JsonProperty(value = "user")
    public String username;
    @JsonProperty(value = "pass")
    public String passhash;
    @JsonProperty(value = "email")
    public String email;
    @JsonProperty(value = "udid")
    public String udid;
    @JsonIgnore
    public NVClientLocale locale;

    // Constructor
    public NVRestAPICreateUserRequest() {
    }

    public NVRestAPICreateUserRequest(final String username, final String passhash, final String email, final String udid, final NVClientLocale locale) {
        this.username = username;
        this.passhash = passhash;
        this.email = email;
        this.udid = udid;
        this.locale = locale;
    }
}
