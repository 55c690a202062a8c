/*
 * Response with a code string and an expiry value, read from the JSON keys code and expires; extra
 * keys are ignored.
 */
package com.renviza.android.common.webapi.api.pojo.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NVRestAPICreateDeviceSharingCodeResponse {

    @JsonProperty("code")
    public String code;
    /**
     * Primitive long, so a payload without expires leaves this at 0 rather than null.
     */
    @JsonProperty("expires")
    public long expires;

    // // // // // // // // // // Constructors // // // // // // // // // //

    public NVRestAPICreateDeviceSharingCodeResponse() {}

    public NVRestAPICreateDeviceSharingCodeResponse(String code, long expires) {
        this.code = code;
        this.expires = expires;
    }
}
