/*
 * Carries a device ID and a message body. Both fields are marked @JsonIgnore, so neither value
 * appears in the object's JSON form or is filled from JSON.
 */
package com.renviza.android.common.webapi.api.pojo.request;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

// for usr -> device only
@JsonIgnoreProperties(ignoreUnknown = true)
public class NVRestAPICreateMessageToDeviceRequest {

    /*-
     * business layer specific properties
     */

    @JsonIgnore
    public long deviceID;

    @JsonIgnore
    public String body;

    public NVRestAPICreateMessageToDeviceRequest() {
    }

    public NVRestAPICreateMessageToDeviceRequest(long deviceID, String body) {
        this.deviceID = deviceID;
        this.body = body;
    }
}
