/*
 * Holds a sharing ID, which is excluded from JSON, and an enable flag written under the key
 * enable.
 */
package com.renviza.android.common.webapi.api.pojo.request;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@SuppressWarnings({ "UnusedDeclaration", "unused", "FieldCanBeLocal" })
public class NVRestAPIUpdateDeviceSharingRequest {

    // Variables
    @JsonIgnore
    public long sharingID;
    // A primitive boolean, so the no-argument constructor leaves it false.
    @JsonProperty(value = "enable")
    public boolean enable;

    // Constructor
    public NVRestAPIUpdateDeviceSharingRequest() {
    }

    public NVRestAPIUpdateDeviceSharingRequest(final long sharingID, final boolean enable) {
        this.sharingID = sharingID;
        this.enable = enable;
    }
}
