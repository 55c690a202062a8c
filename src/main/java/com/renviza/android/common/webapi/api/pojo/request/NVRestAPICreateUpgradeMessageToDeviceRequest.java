/*
 * Holds only a device ID, and that field is @JsonIgnore, so no value comes from or goes into JSON.
 * The constructors either set it or leave it at 0.
 */
package com.renviza.android.common.webapi.api.pojo.request;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

// for usr -> device only
@JsonIgnoreProperties(ignoreUnknown = true)
public class NVRestAPICreateUpgradeMessageToDeviceRequest {

    /*-
     * business layer specific properties
     */

    @JsonIgnore
    public long deviceID;

    public NVRestAPICreateUpgradeMessageToDeviceRequest() {
    }

    public NVRestAPICreateUpgradeMessageToDeviceRequest(long deviceID) {
        this.deviceID = deviceID;
    }
}
