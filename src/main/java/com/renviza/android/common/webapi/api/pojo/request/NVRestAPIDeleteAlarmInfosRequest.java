/*
 * Wraps a list of NVDeviceDeleteAlarmInfo entries that Jackson writes as a JSON array under the
 * key infos.
 */
package com.renviza.android.common.webapi.api.pojo.request;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.renviza.android.common.webapi.pojo.device.NVDeviceDeleteAlarmInfo;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@SuppressWarnings({ "UnusedDeclaration", "unused", "FieldCanBeLocal" })
public class NVRestAPIDeleteAlarmInfosRequest  {

    // Variables
    @JsonProperty(value = "infos")
    public List<NVDeviceDeleteAlarmInfo> infos;

    // Constructor
    public NVRestAPIDeleteAlarmInfosRequest() {
    }

    // Keeps the caller's list by reference; each element is written through its own Jackson
    // mapping when the request is serialized.
    public NVRestAPIDeleteAlarmInfosRequest(final List<NVDeviceDeleteAlarmInfo> infos) {
        this.infos = infos;
    }
}
