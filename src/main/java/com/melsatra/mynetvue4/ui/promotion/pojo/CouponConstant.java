/*
 * Shared constants for coupons: a fixed month length, record types, coupon states, script response
 * words and a key name.
 */
package com.melsatra.mynetvue4.ui.promotion.pojo;

public class CouponConstant {

    /**
     * Treats every month as exactly 30 days.
     */
    public static final int DAYS_IN_MONTHS = 30;

    public static final int TYPE_RING_RECORD = 1;
    public static final int TYPE_FULL_RECORD = 2;

    public static final int COUPON_USED = 1;
    public static final int COUPON_VALID = 2;

    public static final String JS_RESPONSE_GOOD = "good";
    public static final String JS_RESPONSE_BAD = "bad";

    public static final String CREATE_COUPON_OBJ_KEY_RANK = "rank";

    /**
     * The private constructor keeps the class from being instantiated.
     */
    private CouponConstant() { }
}
