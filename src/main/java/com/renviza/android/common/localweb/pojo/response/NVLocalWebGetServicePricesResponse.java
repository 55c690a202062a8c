/*
 * Pairs a list of ServicePriceInfo entries with an integer total read from the JSON key total. The
 * total is stored on its own and is not derived from the list size.
 */
package com.renviza.android.common.localweb.pojo.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.renviza.android.common.localweb.pojo.ServicePriceInfo;

import java.util.List;

/**
 * Get service product list response
 */
public class NVLocalWebGetServicePricesResponse {
    /** Service Information List */
    @JsonProperty("servicePrices")
    public List<ServicePriceInfo> servicePrices;
    /** Total result */
    @JsonProperty("total")
    public int total;

    public NVLocalWebGetServicePricesResponse() {
    }

    /**
     * Stores both values as given; nothing checks that total matches servicePrices.size().
     */
    public NVLocalWebGetServicePricesResponse(List<ServicePriceInfo> servicePrices, int total) {
        this.servicePrices = servicePrices;
        this.total = total;
    }
}
