/*
 * Response pairing one NVDeviceEvent with one NVDeviceNode, read from the keys event and node;
 * either can be null on its own if its key is missing.
 */
package com.renviza.android.common.webapi.api.pojo.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.renviza.android.common.webapi.pojo.device.NVDeviceEvent;
import com.renviza.android.common.webapi.pojo.device.NVDeviceNode;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NVRestAPIGetDeviceEventResponse {

    @JsonProperty("event")
    public NVDeviceEvent event;
    @JsonProperty("node")
    public NVDeviceNode node;

    // // // // // // // // // // Constructors // // // // // // // // // //

    public NVRestAPIGetDeviceEventResponse() {}

    /**
     * Assigns both references directly, without null checks.
     */
    public NVRestAPIGetDeviceEventResponse(NVDeviceEvent event, NVDeviceNode node) {
        this.event = event;
        this.node = node;
    }
}
