/*
 * Card number and brand carried as public fields under the JSON keys "cardNumber" and "cardBrand".
 */
package com.renviza.android.common.webapi.pojo.device;

import com.fasterxml.jackson.annotation.JsonProperty;

public class BankCardInfo {

    @JsonProperty("cardNumber")
    public String cardNumber;

    @JsonProperty("cardBrand")
    public String cardBrand;

    /**
     * Lets Jackson create an empty instance before it sets the fields.
     */
    public BankCardInfo() {};

    public BankCardInfo(String cardNumber, String cardBrand) {
        this.cardNumber = cardNumber;
        this.cardBrand = cardBrand;
    }
}
