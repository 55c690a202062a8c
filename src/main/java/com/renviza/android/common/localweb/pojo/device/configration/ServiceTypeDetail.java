package com.renviza.android.common.localweb.pojo.device.configration;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * @see com.renviza.android.common.localweb.pojo.device.motion.MotionCallServiceTypeDetail
 */
@Deprecated
public class ServiceTypeDetail {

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

}
