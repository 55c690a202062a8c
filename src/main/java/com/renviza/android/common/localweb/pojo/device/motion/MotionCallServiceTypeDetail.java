package com.renviza.android.common.localweb.pojo.device.motion;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.renviza.android.common.pojo.ServicePrice;

/**
 * The first argument of convertToServicePrice is the service type; currency
 * comes from the enclosing region.
 */
public class MotionCallServiceTypeDetail {

    /**
     * 服务包中包含的条数
     */
    @JsonProperty("count")
    public int count;

    /**
     * 服务包的类型，如周
     */
    @JsonProperty("packType")
    public int packType;

    /**
     * 当前服务包的价格
     */
    @JsonProperty("price")
    public int price;

    @JsonIgnore
    public ServicePrice convertToServicePrice(int serviceType, int currency) {
        return new ServicePrice(serviceType, currency, price, count, packType);
    }

}
