/*
 * Request body holding only a device ID, sent under the lowercase JSON key "deviceid"; unknown
 * keys are ignored on reading.
 */
package com.renviza.android.common.webapi.api.pojo.request;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NVRestAPICreateDeviceSharingCodeRequest {

    @JsonProperty("deviceid")
    public long deviceID;

    public NVRestAPICreateDeviceSharingCodeRequest() {
    }

    public NVRestAPICreateDeviceSharingCodeRequest(long deviceID) {
        this.deviceID = deviceID;
    }
}
