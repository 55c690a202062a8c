/*
 * Sends a coupon code together with a serial number under the matching JSON keys couponCode and
 * serialNumber.
 */
package com.renviza.android.common.localweb.pojo.request;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 使用服务优惠券
 */
public class NVLocalWebUseServiceCouponRequest {

    @JsonProperty("couponCode")
    public String couponCode;

    @JsonProperty("serialNumber")
    public String serialNumber;

    /**
     * This is the only constructor, so both values are fixed when the object is created.
     */
    public NVLocalWebUseServiceCouponRequest(String couponCode, String serialNumber){
        this.couponCode = couponCode;
        this.serialNumber = serialNumber;
    }
}
