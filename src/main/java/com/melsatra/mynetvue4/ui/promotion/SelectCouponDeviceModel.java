/*
 * Holds the coupon code that the device-selection screen carries across recreation.
 */
package com.melsatra.mynetvue4.ui.promotion;

public class SelectCouponDeviceModel {
    protected String mCouponCode;
    public SelectCouponDeviceModel(){

    }
}
