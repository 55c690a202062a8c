/*
 * Wraps the list of device sharing records under the JSON key sharings. The one-argument
 * constructor keeps the given list reference without copying it.
 */
package com.renviza.android.common.localweb.pojo.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.renviza.android.common.webapi.pojo.sharing.NVDeviceSharing;

import java.util.List;

/**
 * Device sharing list response
 */
public class NVLocalWebGetSharingsResponse {
    @JsonProperty("sharings")
    public List<NVDeviceSharing> sharings;

    public NVLocalWebGetSharingsResponse() {
    }

    public NVLocalWebGetSharingsResponse(List<NVDeviceSharing> sharings) {
        this.sharings = sharings;
    }
}
