/*
 * Holds one price entry as a Jackson-mapped object whose public fields use the JSON names in their
 * annotations. Each with-setter assigns one field and returns the same instance, so one expression
 * can chain the calls.
 */
package com.renviza.android.common.localweb.pojo;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

public class ServicePriceInfo {
    /**
     * With NON_DEFAULT, id is left out of serialized JSON while it is 0, so a new entry can be
     * sent without one.
     */
    @JsonProperty("id")
    @JsonInclude(JsonInclude.Include.NON_DEFAULT)
    public long id;

    /**
     * 服务ID
     */
    @JsonProperty("serviceType")
    public int serviceType;

    /**
     * 国家代码
     */
    @JsonProperty("region")
    public String region;

    /**
     * 价格
     */
    @JsonProperty("price")
    public double price;

    /**
     * 货币
     */
    @JsonProperty("currency")
    public int currency;

    /**
     * 是否启用
     */
    @JsonProperty("enable")
    public boolean enable;

    public ServicePriceInfo withID(long ID) {
        this.id = ID;
        return this;
    }

    public ServicePriceInfo withServiceType(int sType) {
        this.serviceType = sType;
        return this;
    }

    public ServicePriceInfo withRegion(String region) {
        this.region = region;
        return this;
    }

    public ServicePriceInfo withPrice(double price) {
        this.price = price;
        return this;
    }

    public ServicePriceInfo withCurrency(int currency) {
        this.currency = currency;
        return this;
    }

    public ServicePriceInfo withEnable(boolean enable) {
        this.enable = enable;
        return this;
    }
}
