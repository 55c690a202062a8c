/*
 * Alarm time setting: a mode enum exchanged as a JSON number, plus a period string, which the
 * defaults set to "8:00-20:00" together with the CUSTMISE mode.
 */
package com.renviza.android.common.webapi.pojo.device.function;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.renviza.android.client.enums.ALARM_TIME_MODE;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NVDeviceFunctionSettingAlarmTime {
    @JsonFormat(shape = JsonFormat.Shape.NUMBER_INT)
    @JsonProperty("mode")
    public ALARM_TIME_MODE mode;

    @JsonProperty("period")
    public String period;
}
