/*
 * Maps a devices reply body to a list of device nodes, with Jackson reading the "devices" array
 * into the public field.
 */
package com.renviza.android.common.webapi.api.pojo.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.renviza.android.common.webapi.pojo.device.NVDeviceNode;

import java.util.List;

/**
 * Unknown keys are ignored, so extra server fields don't break parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class NVRestAPIGetDevicesResponse {

    @JsonProperty("devices")
    public List<NVDeviceNode> devices;

    public NVRestAPIGetDevicesResponse() {

    }

    public NVRestAPIGetDevicesResponse(List<NVDeviceNode> devices) {
        this.devices = devices;
    }

}
