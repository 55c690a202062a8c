/*
 * Groups a device's push notification settings under the JSON keys mobile, email and events, each
 * mapped to its own settings object. getDefault fills all three from NVDevicePNSSettingDefault.
 * The result has mobile push on and email push off, with motion and bell events on and SP and TH
 * events off.
 */
package com.renviza.android.common.webapi.pojo.device.pns;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NVDevicePNSSetting {

    @JsonProperty("mobile")
    public NVDevicePNSSettingMobile mobileSetting;

    @JsonProperty("email")
    public NVDevicePNSSettingEmail emailSetting;

    @JsonProperty("events")
    public NVDevicePNSSettingEvents eventsSetting;

    /**
     * Every call builds new objects, so a caller can edit the result without changing later
     * defaults.
     */
    public static NVDevicePNSSetting getDefault() {
        NVDevicePNSSettingMobile mobile = new NVDevicePNSSettingMobile();
        mobile.on = NVDevicePNSSettingDefault.PUSH_MOBILE_ON;
        NVDevicePNSSettingEmail email = new NVDevicePNSSettingEmail();
        email.on = NVDevicePNSSettingDefault.PUSH_EMAIL_ON;
        // Both addresses come from non-null string constants, so neither email field is null after
        // this method.
        email.emailAddr1 = NVDevicePNSSettingDefault.EMAIL_ADDR_1;
        email.emailAddr2 = NVDevicePNSSettingDefault.EMAIL_ADDR_2;
        NVDevicePNSSettingEvents events = new NVDevicePNSSettingEvents();
        events.motionEvent = NVDevicePNSSettingDefault.MOTION_EVENT_ON;
        events.spEvent = NVDevicePNSSettingDefault.SP_EVENT_ON;
        events.thEvent = NVDevicePNSSettingDefault.TH_EVENT_ON;
        events.bellEvent = NVDevicePNSSettingDefault.BELL_EVENT_ON;

        NVDevicePNSSetting setting = new NVDevicePNSSetting();
        setting.mobileSetting = mobile;
        setting.emailSetting = email;
        setting.eventsSetting = events;
        return setting;
    }
}
