/*
 * Request body carrying a username, a new password value and a code, each under the short JSON key
 * named on its field; unknown keys in incoming JSON are ignored instead of failing.
 */
package com.renviza.android.common.webapi.api.pojo.request;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NVRestAPIUpdateUserPasswordWithCodeRequest {

    @JsonProperty("user")
    public String username;
    @JsonProperty("newpass")
    public String newPasshash;
    @JsonProperty("code")
    public String code;

    // // // // // // // // // // Constructors // // // // // // // // // //

    public NVRestAPIUpdateUserPasswordWithCodeRequest() {}

    /**
     * Stores the three strings as given, with no null or empty checks.
     */
    public NVRestAPIUpdateUserPasswordWithCodeRequest(String username, String newPasshash, String code) {
        this.username = username;
        this.newPasshash = newPasshash;
        this.code = code;
    }
}
