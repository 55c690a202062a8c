/*
 * Carries a user's credentials and udid for a token request, mapped by Jackson to the JSON keys
 * user, pass and udid; the locale is held on the object but left out of JSON.
 */
package com.renviza.android.common.webapi.api.pojo.request;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.renviza.android.common.webapi.pojo.client.NVClientLocale;

@JsonIgnoreProperties(ignoreUnknown = true)
@SuppressWarnings({ "UnusedDeclaration", "unused", "FieldCanBeLocal" })
public class NVRestAPICreateUserTokenRequest {

    // Variables
    @JsonProperty(value = "user")
    public String username;
    @JsonProperty(value = "pass")
    public String passhash;
    @JsonProperty(value = "udid")
    public String udid;
    // Marked @JsonIgnore, so the locale is neither written into nor read from the JSON body.
    @JsonIgnore
    public NVClientLocale locale;

    // Constructor
    public NVRestAPICreateUserTokenRequest() {
    }

    public NVRestAPICreateUserTokenRequest(final String username, final String passhash, final String udid, final NVClientLocale locale) {
        this.username = username;
        this.passhash = passhash;
        this.udid = udid;
        this.locale = locale;
    }
}
