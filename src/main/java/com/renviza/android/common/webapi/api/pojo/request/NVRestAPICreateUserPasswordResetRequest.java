/*
 * Request body carrying one string under the key "uore". Nothing here checks its content, and
 * unknown keys are ignored on reading.
 */
package com.renviza.android.common.webapi.api.pojo.request;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NVRestAPICreateUserPasswordResetRequest {

    @JsonProperty("uore")
    public String uore;

    public NVRestAPICreateUserPasswordResetRequest() {
    }

    public NVRestAPICreateUserPasswordResetRequest(String uore) {
        this.uore = uore;
    }
}
