package com.renviza.android.common.localweb.pojo.response;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The corresponding entity of the recent event unread event rate query interface response, discarded
 */
@Deprecated
public class NVLocalWebGetNewActivityCountResponse {
    /**
     * Primitive int, so an absent newActivityCount key reads as 0.
     */
    @JsonProperty("newActivityCount")
    public int newActivityCount;
}
