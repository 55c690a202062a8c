/*
 * Transaction request with card number, token, service type, device ID, count, amount, local order
 * ID, currency and payment method, all filled by direct field assignment.
 */
package com.renviza.android.common.localweb.pojo.request;

import com.fasterxml.jackson.annotation.JsonProperty;

public class NVLocalWebCreateTransactionRequest {

    @JsonProperty("cardNumber")
    public String cardNumber;

    @JsonProperty("token")
    public String token;

    @JsonProperty("serviceType")
    public int serviceType;

    @JsonProperty("deviceID")
    public long deviceID;

    @JsonProperty("count")
    public int count;

    /**
     * A float here, unlike the int amount in the V2 transaction request.
     */
    @JsonProperty("amount")
    public float amount;

    /**
     * 本地订单ID
     */
    @JsonProperty("orderID")
    public String orderID;


    @JsonProperty("currency")
    public int currency;

    @JsonProperty("paymentMethod")
    public int paymentMethod;


}
