/*
 * Jackson-mapped body with delay, model and rate; it declares no constructor, so it is built empty
 * and filled by field assignment.
 */
package com.renviza.android.common.centralweb.pojo.request;

import com.fasterxml.jackson.annotation.JsonProperty;

public class NVCentralWebUpdateClientDelayRequest
{
    @JsonProperty("delay")
    public int delay;

    @JsonProperty("model")
    public String model;

    @JsonProperty("rate")
    public float rate;
}
