/*
 * Receives a list of Coupon objects from the JSON key coupons. The list stays null if the key is
 * absent.
 */
package com.renviza.android.common.localweb.pojo.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.renviza.android.common.pojo.Coupon;

import java.util.List;

/**
 * 获取服务优惠券列表 response
 */
public class NVLocalWebGetCouponListResponse {

    @JsonProperty("coupons")
    public List<Coupon> coupons;
}
