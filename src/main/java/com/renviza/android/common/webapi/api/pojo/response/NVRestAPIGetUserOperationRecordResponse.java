/*
 * Holds a user operation record reply: a "total" count and a "records" list, both public fields.
 */
package com.renviza.android.common.webapi.api.pojo.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.renviza.android.common.webapi.pojo.user.NVUserOperationRecord;

import java.util.List;

public class NVRestAPIGetUserOperationRecordResponse {

    @JsonProperty("total")
    public int total;

    @JsonProperty("records")
    public List<NVUserOperationRecord> records;

    /**
     * Sets only records, so total keeps its default of 0.
     */
    public NVRestAPIGetUserOperationRecordResponse(List<NVUserOperationRecord> records) {
        this.records = records;
    }
}
