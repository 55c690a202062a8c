/*
 * Holds the JSON body of a device-sharings reply; Jackson reads the "sharings" array into the
 * public list through the empty constructor.
 */
package com.renviza.android.common.webapi.api.pojo.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.renviza.android.common.webapi.pojo.sharing.NVDeviceSharing;

import java.util.List;

/**
 * Keys other than "sharings" are skipped rather than failing the read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class NVRestAPIGetDeviceSharingsResponse {

    @JsonProperty("sharings")
    public List<NVDeviceSharing> sharings;

    public NVRestAPIGetDeviceSharingsResponse() {

    }

    public NVRestAPIGetDeviceSharingsResponse(List<NVDeviceSharing> sharings) {
        this.sharings = sharings;
    }

}
