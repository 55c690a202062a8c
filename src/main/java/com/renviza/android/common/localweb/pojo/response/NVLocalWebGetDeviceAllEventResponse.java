/*
 * Combines an event list, the device's service info and a startKey string in one response, each
 * bound by Jackson to a key of the same name.
 */
package com.renviza.android.common.localweb.pojo.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceAllEvent;
import com.renviza.android.common.webapi.pojo.device.NVServiceInfo;

import java.util.List;

public class NVLocalWebGetDeviceAllEventResponse {

    @JsonProperty("serviceInfo")
    public NVServiceInfo serviceInfo;

    @JsonProperty("events")
    public List<NVLocalDeviceAllEvent> events;

    @JsonProperty("startKey")
    public String startKey;

    public NVLocalWebGetDeviceAllEventResponse(){}

    /**
     * The arguments run events, serviceInfo, startKey, which does not match the declaration order
     * of the fields, so check the signature when calling it.
     */
    public NVLocalWebGetDeviceAllEventResponse(List<NVLocalDeviceAllEvent> events, NVServiceInfo serviceInfo,
                                               String startKey){
        this.events = events;
        this.serviceInfo = serviceInfo;
        this.startKey = startKey;
    }
}
