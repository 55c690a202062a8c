/*
 * Request body with a single password value sent under the JSON key pass; the no-argument
 * constructor lets Jackson build it when reading JSON, and unknown keys are ignored.
 */
package com.renviza.android.common.webapi.api.pojo.request;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NVRestAPIUpdateUserRequest {

    @JsonProperty("pass")
    public String passhash;

    // // // // // // // // // // Constructors // // // // // // // // // //

    public NVRestAPIUpdateUserRequest() {}

    public NVRestAPIUpdateUserRequest(String passhash) {
        this.passhash = passhash;
    }
}
