/*
 * Receives the fields of a signed payment order, all as strings, including the timestamp. The JSON
 * key prepayID binds to the field prepayId.
 */
package com.renviza.android.common.localweb.pojo.response;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 获取AppPay的订单号 response
 */
public class NVLocalWebCreateSignedOrderResponse {

    @JsonProperty("nonceStr")
    public String nonceStr;

    @JsonProperty("partnerID")
    public String partnerID;

    @JsonProperty("prepayID")
    public String prepayId;

    @JsonProperty("sign")
    public String sign;

    @JsonProperty("timeStamp")
    public String timeStamp;
}
