package com.renviza.android.common.localweb.pojo.request;

/**
 * amount and count are ints; currency and payMethod are numeric ids.
 */
public class NVLocalWebCreateSignedOrderRequest {

    public long deviceID;

    public int serviceType;

    public int amount;

    public int count;

    /**
     * 本地生成的订单ID。
     */
    public String orderID;

    /**
     * 支付方式ID
     * @see com.renviza.android.common.webapi.pojo.payment.NVLocalWebPaymentInfo
     */
    public int payMethod;

    /**
     * 货币类型
     * {@link com.renviza.android.client.enums.CURRENCY_TYPE}
     */
    public int currency;


    /**
     * 语言
     */
    public String locale;



    /**
     *
     * @param deviceID {@link com.renviza.android.common.webapi.pojo.payment.NVWebAPIUserSignedInfo#deviceID}
     * @param serviceType 服务类型
     * @param amount 金额
     * @param count 数量
     * @param orderID 订单ID
     * @param payMethod 支付方式ID {@link com.renviza.android.common.webapi.pojo.payment.NVLocalWebPaymentInfo}
     * @param currency 货币类型 {@link com.renviza.android.client.enums.CURRENCY_TYPE}
     * @param locale 语言
     */
    public NVLocalWebCreateSignedOrderRequest(long deviceID, int serviceType, int amount, int count, String orderID, int payMethod, int currency, String locale) {
        this.deviceID = deviceID;
        this.serviceType = serviceType;
        this.amount = amount;
        this.count = count;
        this.orderID = orderID;
        this.payMethod = payMethod;
        this.currency = currency;
        this.locale = locale;
    }
}
