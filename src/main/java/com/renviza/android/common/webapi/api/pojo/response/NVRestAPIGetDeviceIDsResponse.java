/*
 * Response carrying a list of boxed Long ids under deviceIDs; unknown keys are ignored.
 */
package com.renviza.android.common.webapi.api.pojo.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NVRestAPIGetDeviceIDsResponse {

    /**
     * Boxed Long elements let a JSON null inside the array come through as a null element.
     */
    @JsonProperty("deviceIDs")
    public List<Long> deviceIDs;

    // // // // // // // // // // Constructors // // // // // // // // // //

    public NVRestAPIGetDeviceIDsResponse() {}

    public NVRestAPIGetDeviceIDsResponse(List<Long> deviceIDs) {
        this.deviceIDs = deviceIDs;
    }
}
