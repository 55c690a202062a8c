/*
 * Carries the single isUpdated flag of a device owner update reply; it stays false until a
 * constructor or Jackson sets it.
 */
package com.renviza.android.common.localweb.pojo.response;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 *  Response to device owner update
 */
public class NVLocalWebGetDeviceOwnerUpdateResponse {
    @JsonProperty("isUpdated")
    public boolean isUpdated;

    public NVLocalWebGetDeviceOwnerUpdateResponse() {
    }

    public NVLocalWebGetDeviceOwnerUpdateResponse(boolean isUpdated) {
        this.isUpdated = isUpdated;
    }
}
