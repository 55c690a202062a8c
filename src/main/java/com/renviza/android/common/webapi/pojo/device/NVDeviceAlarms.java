/*
 * Alarm reference made of alarm ID, camera ID and date. The JSON key "deviceID" fills the cameraID
 * field.
 */
package com.renviza.android.common.webapi.pojo.device;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NVDeviceAlarms {

    @JsonProperty("deviceID")
    public long cameraID;

    @JsonProperty("alarmID")
    public long alarmID;

    @JsonProperty("date")
    public long date;

    public NVDeviceAlarms() {

    }

    /**
     * Takes alarmID before cameraID, which is not the field order. Both are long, so swapped
     * arguments still compile.
     */
    public NVDeviceAlarms(long alarmID, long cameraID, long date) {
        this.alarmID = alarmID;
        this.cameraID = cameraID;
        this.date = date;
    }
}
