/*
 * Same shape as the create-user response plus an email string: token, userid, expires and email
 * come from matching JSON keys, and unknown keys are skipped.
 */
package com.renviza.android.common.webapi.api.pojo.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NVRestAPICreateUserTokenResponse {

    @JsonProperty("token")
    public String token;
    @JsonProperty("userid")
    public long userid;
    @JsonProperty("expires")
    public long expires;
    @JsonProperty("email")
    public String email;

    // // // // // // // // // // Constructors // // // // // // // // // //

    public NVRestAPICreateUserTokenResponse() {}

    /**
     * Plain field assignment with no checks, so token and email may be stored as null.
     */
    public NVRestAPICreateUserTokenResponse(String token, long userid, long expires, String email) {
        this.token = token;
        this.userid = userid;
        this.expires = expires;
        this.email = email;
    }
}
