/*
 * Per-event push switches for motion, sp, th and bell events, each a primitive flag under a short
 * JSON key that stays false when the key is omitted.
 */
package com.renviza.android.common.webapi.pojo.device.pns;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NVDevicePNSSettingEvents {

    @JsonProperty("motion")
    public boolean motionEvent;

    @JsonProperty("sp")
    public boolean spEvent;

    @JsonProperty("th")
    public boolean thEvent;

    @JsonProperty("bell")
    public boolean bellEvent;
}
