/*
 * Jackson-mapped body carrying a card number, a token and a card brand, each public field written
 * under a key identical to its own name and filled either directly or through the three-argument
 * constructor.
 */
package com.renviza.android.common.centralweb.pojo.request;

import com.fasterxml.jackson.annotation.JsonProperty;

public class NVCentralWebCreateBankCardRequest
{
    public NVCentralWebCreateBankCardRequest()
    {
    }

    public NVCentralWebCreateBankCardRequest(String cardNumber, String token, String cardBrand)
    {
        this.cardNumber = cardNumber;
        this.token = token;
        this.cardBrand = cardBrand;
    }

    @JsonProperty("cardNumber")
    public String cardNumber;

    @JsonProperty("token")
    public String token;

    @JsonProperty("cardBrand")
    public String cardBrand;
}
