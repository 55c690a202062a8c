/*
 * Wraps the list of PayOrder entries under the JSON key orderList. Only the implicit constructor
 * exists, so the list is null until Jackson sets it.
 */
package com.renviza.android.common.localweb.pojo.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.renviza.android.common.pojo.PayOrder;

import java.util.List;

/**
 * Order query response
 */
public class NVLocalWebGetOrderListResponse {
    @JsonProperty("orderList")
    public List<PayOrder> orderList;
}
