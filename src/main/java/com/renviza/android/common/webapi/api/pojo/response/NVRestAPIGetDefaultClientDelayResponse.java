/*
 * Response with an integer delay and a float rate bound to the JSON keys delay and rate; unknown
 * keys are ignored.
 */
package com.renviza.android.common.webapi.api.pojo.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NVRestAPIGetDefaultClientDelayResponse {

    /**
     * Both fields are primitives, so missing keys read as 0 and 0.0 rather than null.
     */
    @JsonProperty("delay")
    public int delay;
    @JsonProperty("rate")
    public float rate;

    // // // // // // // // // // Constructors // // // // // // // // // //

    public NVRestAPIGetDefaultClientDelayResponse() {}

    public NVRestAPIGetDefaultClientDelayResponse(int delay, float rate) {
        this.delay = delay;
        this.rate = rate;
    }
}
