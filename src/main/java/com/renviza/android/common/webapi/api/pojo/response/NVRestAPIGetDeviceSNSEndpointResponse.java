/*
 * Response holding one string under the JSON key arn; unknown keys are ignored.
 */
package com.renviza.android.common.webapi.api.pojo.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NVRestAPIGetDeviceSNSEndpointResponse {

    @JsonProperty("arn")
    public String arn;

    // // // // // // // // // // Constructors // // // // // // // // // //

    public NVRestAPIGetDeviceSNSEndpointResponse() {}

    /**
     * Stores the string as given, null included.
     */
    public NVRestAPIGetDeviceSNSEndpointResponse(String arn) {
        this.arn = arn;
    }
}
