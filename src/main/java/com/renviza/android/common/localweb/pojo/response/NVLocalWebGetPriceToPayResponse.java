/*
 * Carries a totalAmount integer and an exchangeRate double, both 0 when their keys are missing.
 */
package com.renviza.android.common.localweb.pojo.response;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Query amount corresponding class
 */
public class NVLocalWebGetPriceToPayResponse {
    @JsonProperty("totalAmount")
    public int totalAmount;
    @JsonProperty("exchangeRate")
    public double exchangeRate;
}
