/*
 * Holds the payStatus integer from a payment reply; it reads 0 if the key is absent.
 */
package com.renviza.android.common.localweb.pojo.response;

import com.fasterxml.jackson.annotation.JsonProperty;

public class NVLocalWebGetPayResultResponse {
    @JsonProperty("payStatus")
    public int payStatus;
}
