/*
 * Wraps a list of bound bank cards under the JSON key cards. The list constructor stores the given
 * reference rather than copying it.
 */
package com.renviza.android.common.localweb.pojo.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.renviza.android.common.webapi.pojo.device.BankCardInfo;

import java.util.List;

/**
 * 获取绑定银行卡 response
 */
public class NVLocalWebGetBankcardsResponse {

    @JsonProperty("cards")
    public List<BankCardInfo> cards;

    public NVLocalWebGetBankcardsResponse() {
    }

    public NVLocalWebGetBankcardsResponse(List<BankCardInfo> bankCardInfoList) {
        cards = bankCardInfoList;
    }
}
