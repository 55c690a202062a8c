/*
 * Wraps one NVDeviceLiveinfo object under the JSON key liveinfo; unknown keys are ignored.
 */
package com.renviza.android.common.webapi.api.pojo.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.renviza.android.common.webapi.pojo.device.NVDeviceLiveinfo;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NVRestAPIGetDeviceLiveinfoResponse {

    /**
     * Null when liveinfo is absent, so reading its nested fields needs a null check first.
     */
    @JsonProperty("liveinfo")
    public NVDeviceLiveinfo liveinfo;

    // // // // // // // // // // Constructors // // // // // // // // // //

    public NVRestAPIGetDeviceLiveinfoResponse() {}

    public NVRestAPIGetDeviceLiveinfoResponse(NVDeviceLiveinfo liveinfo) {
        this.liveinfo = liveinfo;
    }
}
