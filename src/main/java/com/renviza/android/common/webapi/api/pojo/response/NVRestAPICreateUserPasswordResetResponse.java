/*
 * Response with a next value and an email string, mapped from the JSON keys next and emailmask;
 * unknown keys are ignored.
 */
package com.renviza.android.common.webapi.api.pojo.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NVRestAPICreateUserPasswordResetResponse {

    /**
     * Stays 0 when the key is absent, since a long has no null.
     */
    @JsonProperty("next")
    public long next;
    @JsonProperty("emailmask")
    public String emailMask;

    // // // // // // // // // // Constructors // // // // // // // // // //

    public NVRestAPICreateUserPasswordResetResponse() {}

    public NVRestAPICreateUserPasswordResetResponse(long next, String emailMask) {
        this.next = next;
        this.emailMask = emailMask;
    }
}
