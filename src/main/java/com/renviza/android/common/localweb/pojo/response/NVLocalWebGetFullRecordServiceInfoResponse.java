/*
 * Wraps a single full-record service info object read from the JSON key serviceInfo. The
 * no-argument constructor leaves it null until Jackson fills it.
 */
package com.renviza.android.common.localweb.pojo.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.renviza.android.common.webapi.pojo.device.NVFullRecordServiceInfo;

public class NVLocalWebGetFullRecordServiceInfoResponse {

    @JsonProperty("serviceInfo")
    public NVFullRecordServiceInfo serviceInfo;

    public NVLocalWebGetFullRecordServiceInfoResponse() {
    }

    public NVLocalWebGetFullRecordServiceInfoResponse(NVFullRecordServiceInfo serviceInfo) {
        this.serviceInfo = serviceInfo;
    }
}
