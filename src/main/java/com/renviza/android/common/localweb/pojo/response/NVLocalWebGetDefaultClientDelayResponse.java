/*
 * Holds an integer delay and a float rate under matching JSON keys. It has an empty constructor
 * for Jackson and a two-value constructor for callers.
 */
package com.renviza.android.common.localweb.pojo.response;

import com.fasterxml.jackson.annotation.JsonProperty;

public class NVLocalWebGetDefaultClientDelayResponse {

    @JsonProperty("delay")
    public int delay;

    @JsonProperty("rate")
    public float rate;

    public NVLocalWebGetDefaultClientDelayResponse(){

    }

    public NVLocalWebGetDefaultClientDelayResponse(int delay, float rate){
        this.delay = delay;
        this.rate = rate;
    }
}
