/*
 * Response holding a list of NVDeviceAlarmInfo entries under alarmInfos; with no ignoreUnknown
 * annotation, extra keys depend on the mapper configuration.
 */
package com.renviza.android.common.webapi.api.pojo.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.renviza.android.common.webapi.pojo.device.NVDeviceAlarmInfo;

import java.util.List;

public class NVRestAPIGetDeviceAlarmInfoResponse {

    @JsonProperty("alarmInfos")
    public List<NVDeviceAlarmInfo> alarmInfos;

    // // // // // // // // // // Constructors // // // // // // // // // //

    public NVRestAPIGetDeviceAlarmInfoResponse() {}

    /**
     * Stores the list as given, without copying.
     */
    public NVRestAPIGetDeviceAlarmInfoResponse(List<NVDeviceAlarmInfo> alarmInfos) {
        this.alarmInfos = alarmInfos;
    }
}
