/*
 * Pairs a list of local device nodes with one local endpoint string and a set of remote endpoint
 * strings, read from the JSON keys localDevices, localEndpoint and remoteEndpoints.
 */
package com.renviza.android.common.localweb.pojo.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;

import java.util.List;
import java.util.Set;

/**
 * Response body of getting device list
 */
public class NVLocalWebGetDevicesResponse {
    @JsonProperty("localDevices")
    public List<NVLocalDeviceNode> localDevices;
    @JsonProperty("localEndpoint")
    public String localEndpoint;
    /**
     * Because this is a Set, repeated endpoint strings in the JSON collapse into one entry when
     * Jackson reads them.
     */
    @JsonProperty("remoteEndpoints")
    public Set<String> remoteEndpoints;

    public NVLocalWebGetDevicesResponse() {
    }

    public NVLocalWebGetDevicesResponse(List<NVLocalDeviceNode> localDevices,String localEndpoint,Set<String> remoteEndpoints) {
        this.localDevices = localDevices;
        this.localEndpoint = localEndpoint;
        this.remoteEndpoints = remoteEndpoints;
    }
}
