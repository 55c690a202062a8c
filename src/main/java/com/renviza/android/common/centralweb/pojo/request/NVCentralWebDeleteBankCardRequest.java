/*
 * Jackson-mapped body naming one card by its number under the key "cardNumber"; the empty
 * constructor serves deserialization.
 */
package com.renviza.android.common.centralweb.pojo.request;

import com.fasterxml.jackson.annotation.JsonProperty;

public class NVCentralWebDeleteBankCardRequest
{
    public NVCentralWebDeleteBankCardRequest()
    {
    }

    public NVCentralWebDeleteBankCardRequest(String cardNumber)
    {
        this.cardNumber = cardNumber;
    }

    @JsonProperty("cardNumber")
    public String cardNumber;
}
