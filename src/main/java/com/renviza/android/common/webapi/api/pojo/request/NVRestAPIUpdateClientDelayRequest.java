/*
 * Carries a client's udid, model, delay and rate under matching JSON keys; only a no-argument
 * constructor exists, so callers set the public fields directly.
 */
package com.renviza.android.common.webapi.api.pojo.request;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@SuppressWarnings({ "UnusedDeclaration", "unused", "FieldCanBeLocal" })
public class NVRestAPIUpdateClientDelayRequest {

    // Variables
    @JsonProperty(value = "udid")
    public String udid;
    @JsonProperty(value = "model")
    public String model;
    // Primitive int and float, so an unset delay or rate holds 0 rather than null.
    @JsonProperty(value = "delay")
    public int delay;
    @JsonProperty(value = "rate")
    public float rate;

    // Constructor
    public NVRestAPIUpdateClientDelayRequest() {
    }
}
