/*
 * Payment request for a service pack: card number, card token, service type, device ID, pack
 * count, amount, local order ID, optional coupon codes and an auto-charge flag. Two constructors
 * fill it; the deprecated one sets neither coupons nor auto-charge.
 */
package com.renviza.android.common.localweb.pojo.request;

import com.fasterxml.jackson.annotation.JsonProperty;

public class NVLocalWebMakeTransactionV2Request {

    /**
     * 信用卡号
     */
    @JsonProperty("cardNumber")
    public String cardNumber;

    /**
     * 通过 stripe 生成的token
     */
    @JsonProperty("token")
    public String token;

    /**
     * value from {@link com.renviza.android.client.enums.SERVICE_TYPE}
     */
    @JsonProperty("serviceType")
    public int serviceType;

    /**
     * 设备ID
     */
    @JsonProperty("deviceID")
    public long deviceID;


    /**
     * 服务包数量
     */
    @JsonProperty("count")
    public int count;


    /**
     * 服务包价格
     */
    @JsonProperty("amount")
    public int amount;

    /**
     * 本地订单ID
     */
    @JsonProperty("orderID")
    public String orderID;

    /**
     * Null when built with the deprecated constructor; otherwise sent as a JSON array of strings.
     */
    @JsonProperty("couponCodes")
    public String[] couponCodes;

    /**
     * False unless set through the newer constructor or assigned directly.
     */
    @JsonProperty("autoCharge")
    public boolean autoCharge;


    /**
     * Leaves couponCodes null and autoCharge false; in both constructors amount comes before
     * serviceType, unlike the field order, and both are int, so a swap still compiles.
     */
    @Deprecated
    public NVLocalWebMakeTransactionV2Request(String cardNumber, String token, int amount, int serviceType, long deviceID, int count, String orderid) {
        this.cardNumber = cardNumber;
        this.amount = amount;
        this.token = token;
        this.serviceType = serviceType;
        this.deviceID = deviceID;
        this.count = count;
        this.orderID = orderid;
    }

    /**
     * Same as the deprecated form plus couponCodes and autoCharge; the array is kept by reference,
     * not copied.
     */
    public NVLocalWebMakeTransactionV2Request(String cardNumber, String token, int amount, int serviceType, long deviceID, int count, String orderid, String[] couponCodes, boolean autoCharge) {
        this.cardNumber = cardNumber;
        this.amount = amount;
        this.token = token;
        this.serviceType = serviceType;
        this.deviceID = deviceID;
        this.count = count;
        this.orderID = orderid;
        this.couponCodes = couponCodes;
        this.autoCharge = autoCharge;
    }
}
