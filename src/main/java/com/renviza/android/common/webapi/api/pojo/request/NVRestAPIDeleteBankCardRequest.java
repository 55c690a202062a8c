/*
 * Holds one card number, written to JSON under the key cardNumber.
 */
package com.renviza.android.common.webapi.api.pojo.request;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * No ignoreUnknown setting is declared, so extra keys in JSON being read follow the mapper's own
 * handling of unknown properties.
 */
@SuppressWarnings({ "UnusedDeclaration", "unused", "FieldCanBeLocal" })
public class NVRestAPIDeleteBankCardRequest {

    // Variables
    @JsonProperty(value = "cardNumber")
    public String cardNumber;

    // Constructor
    public NVRestAPIDeleteBankCardRequest() {
    }

    public NVRestAPIDeleteBankCardRequest(final String cardNumber) {
        this.cardNumber = cardNumber;
    }
}
