/*
 * Price entry for a service type and currency.
 */
package com.renviza.android.common.pojo;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ServicePrice {
    ////service price in cents
    @JsonProperty("price") public int price;
    @JsonProperty("serviceType") public int serviceType;
    @JsonProperty("currency") public int currency;
    public int totalCount;
    public int packType;

    public ServicePrice(){
        super();
    }
    /**
     * The argument order (serviceType, currency, price, totalCount, packType) differs from the
     * field order, so positional calls must follow this signature.
     */
    public ServicePrice(int serviceType, int currency, int price, int totalCount, int packType) {
        super();
        this.serviceType = serviceType;
        this.currency = currency;
        this.price = price;
        this.totalCount = totalCount;
        this.packType = packType;

    }
}
