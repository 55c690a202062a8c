/*
 * Carries a price and count with source and target currency codes.
 */
package com.renviza.android.common.localweb.pojo.request;

import com.fasterxml.jackson.annotation.JsonProperty;

public class NVLocalWebGetPriceToPayRequest {
    @JsonProperty("price")
    public int price;

    @JsonProperty("count")
    public int count;

    @JsonProperty("fromCurrency")
    public int fromCurrency;

    @JsonProperty("toCurrency")
    public int toCurrency;

    /**
     * All four parameters are int, so a swapped order still compiles; keep price, count,
     * fromCurrency, toCurrency.
     */
    public NVLocalWebGetPriceToPayRequest(int price, int count, int fromCurrency, int toCurrency) {
        this.price = price;
        this.count = count;
        this.fromCurrency = fromCurrency;
        this.toCurrency = toCurrency;
    }
}
