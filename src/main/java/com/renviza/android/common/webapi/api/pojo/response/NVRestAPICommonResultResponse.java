/*
 * Generic result envelope in which a numeric ret value and a msg string travel in JSON, while an
 * internal error code stays on the Java side only.
 */
package com.renviza.android.common.webapi.api.pojo.response;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.renviza.android.client.util.common.ReturnResult;
import com.renviza.android.common.webapi.api.pojo.NVRestAPIReturnErrorCode;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NVRestAPICommonResultResponse {

    /**
     * Excluded from JSON, so it is never read from or written to the payload and holds
     * BUSINESS_ERROR unless code sets it.
     */
    @JsonIgnore
    public NVRestAPIReturnErrorCode code = NVRestAPIReturnErrorCode.BUSINESS_ERROR;
    /**
     * The shape setting asks Jackson to write the result in numeric form; a payload that omits ret
     * leaves the default OK, since the field initializer runs in the empty constructor.
     */
    @JsonFormat(shape = JsonFormat.Shape.NUMBER_INT)
    @JsonProperty("ret")
    public ReturnResult result = ReturnResult.OK;
    @JsonProperty("msg")
    public String message;

    // // // // // // // // // // Constructors // // // // // // // // // //

    public NVRestAPICommonResultResponse() {}

    public NVRestAPICommonResultResponse(NVRestAPIReturnErrorCode code, ReturnResult result, String message) {
        this.code = code;
        this.result = result;
        this.message = message;
    }
}
