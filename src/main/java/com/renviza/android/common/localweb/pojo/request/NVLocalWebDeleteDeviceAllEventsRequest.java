/*
 * Wraps a list of NVLocalDeleteDeviceAllEventsInfo under the JSON key allevents; the no-argument
 * constructor leaves the list null.
 */
package com.renviza.android.common.localweb.pojo.request;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeleteDeviceAllEventsInfo;

import java.util.List;

public class NVLocalWebDeleteDeviceAllEventsRequest {

    @JsonProperty("allevents")
    public List<NVLocalDeleteDeviceAllEventsInfo> allevents;

    public NVLocalWebDeleteDeviceAllEventsRequest() {
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show in this request.
     */
    public NVLocalWebDeleteDeviceAllEventsRequest(List<NVLocalDeleteDeviceAllEventsInfo> allevents) {
        this.allevents = allevents;
    }
}
