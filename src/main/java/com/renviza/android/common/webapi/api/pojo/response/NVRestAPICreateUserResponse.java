/*
 * Response holding a token string, a numeric user id and an expires value, each bound to the
 * same-named JSON key; extra keys are ignored.
 */
package com.renviza.android.common.webapi.api.pojo.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NVRestAPICreateUserResponse {

    @JsonProperty("token")
    public String token;
    /**
     * userid and expires are primitives, so a response lacking either key reads it as 0.
     */
    @JsonProperty("userid")
    public long userid;
    @JsonProperty("expires")
    public long expires;

    // // // // // // // // // // Constructors // // // // // // // // // //

    public NVRestAPICreateUserResponse() {}

    public NVRestAPICreateUserResponse(String token, long userid, long expires) {
        this.token = token;
        this.userid = userid;
        this.expires = expires;
    }
}
