/*
 * Response carrying one numeric identifier under the JSON key sharingid; unknown keys are ignored.
 */
package com.renviza.android.common.webapi.api.pojo.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NVRestAPICreateDeviceSharingResponse {

    /**
     * A missing sharingid leaves this at 0, which cannot be told apart from a 0 that was actually
     * sent.
     */
    @JsonProperty("sharingid")
    public long sharingID;

    // // // // // // // // // // Constructors // // // // // // // // // //

    public NVRestAPICreateDeviceSharingResponse() {}

    public NVRestAPICreateDeviceSharingResponse(long sharingID) {
        this.sharingID = sharingID;
    }
}
