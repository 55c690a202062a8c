/*
 * Response with a list of BankCardInfo entries under cards; lacking ignoreUnknown, other keys
 * follow the mapper's own unknown-property setting.
 */
package com.renviza.android.common.webapi.api.pojo.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.renviza.android.common.webapi.pojo.device.BankCardInfo;

import java.util.List;

public class NVRestAPIGetBankCardsResponse {

    @JsonProperty("cards")
    public List<BankCardInfo> cards;

    // // // // // // // // // // Constructors // // // // // // // // // //

    public NVRestAPIGetBankCardsResponse() {}

    /**
     * Keeps the caller's list reference rather than a copy.
     */
    public NVRestAPIGetBankCardsResponse(List<BankCardInfo> cards) {
        this.cards = cards;
    }
}
