/*
 * Request body with card number, token and brand strings under JSON keys that match the field
 * names. The empty constructor serves Jackson and the other fills all three.
 */
package com.renviza.android.common.webapi.api.pojo.request;

import com.fasterxml.jackson.annotation.JsonProperty;

public class NVRestAPICreateBankCardRequest {
    @JsonProperty("cardNumber") public String cardNumber;
    @JsonProperty("token") public String token;
    @JsonProperty("cardBrand") public String cardBrand;


    public NVRestAPICreateBankCardRequest() {
    }

    public NVRestAPICreateBankCardRequest(String cardNumber, String token, String cardBrand) {
        this.cardNumber = cardNumber;
        this.token = token;
        this.cardBrand = cardBrand;
    }
}
