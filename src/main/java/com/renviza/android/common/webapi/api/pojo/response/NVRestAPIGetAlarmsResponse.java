/*
 * Response carrying a list of NVDeviceAlarms objects under the key alarms; extra keys are ignored.
 */
package com.renviza.android.common.webapi.api.pojo.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.renviza.android.common.webapi.pojo.device.NVDeviceAlarms;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NVRestAPIGetAlarmsResponse {

    /**
     * Stays null, not an empty list, when alarms is absent from the JSON.
     */
    @JsonProperty("alarms")
    public List<NVDeviceAlarms> alarms;

    // // // // // // // // // // Constructors // // // // // // // // // //

    public NVRestAPIGetAlarmsResponse() {}

    public NVRestAPIGetAlarmsResponse(List<NVDeviceAlarms> alarms) {
        this.alarms = alarms;
    }
}
