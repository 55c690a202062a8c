/*
 * Groups a device's per-function settings under the JSON keys motion, sp, th, local, timeAlbum and
 * alarmTime, each mapped to its own settings object. getDefault builds a fully populated instance
 * from the constants in NVDeviceFunctionSettingDefault, so every sub-object in its result is
 * non-null. A parsed instance, by contrast, leaves null any sub-object whose key is absent from
 * the JSON, and unknown keys are skipped.
 */
package com.renviza.android.common.webapi.pojo.device.function;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NVDeviceFunctionSetting {

    @JsonProperty("motion")
    public NVDeviceFunctionSettingMotion motionSetting;

    @JsonProperty("sp")
    public NVDeviceFunctionSettingSP spSetting;

    @JsonProperty("th")
    public NVDeviceFunctionSettingTH thSetting;

    @JsonProperty("local")
    public NVDeviceFunctionSettingLocal localSetting;

    @JsonProperty("timeAlbum")
    public NVDeviceFunctionSettingTimeAlbum timeAlbumSetting;

    @JsonProperty("alarmTime")
    public NVDeviceFunctionSettingAlarmTime alarmTimeSetting;

    /**
     * Builds fresh sub-objects on every call, so a caller can change the returned instance without
     * affecting defaults returned later.
     */
    public static NVDeviceFunctionSetting getDefault() {
        NVDeviceFunctionSettingMotion motion = new NVDeviceFunctionSettingMotion();
        motion.on = NVDeviceFunctionSettingDefault.MD_ON;
        NVDeviceFunctionSettingSP sp = new NVDeviceFunctionSettingSP();
        sp.on = NVDeviceFunctionSettingDefault.SP_ON;
        NVDeviceFunctionSettingTH th = new NVDeviceFunctionSettingTH();
        th.on = NVDeviceFunctionSettingDefault.TH_ON;
        // The four TH limits (mint, maxt, minh and maxh) all default to 0, and the TH flag starts
        // off.
        th.mint = NVDeviceFunctionSettingDefault.MINT;
        th.maxt = NVDeviceFunctionSettingDefault.MAXT;
        th.minh = NVDeviceFunctionSettingDefault.MINH;
        th.maxh = NVDeviceFunctionSettingDefault.MAXH;
        NVDeviceFunctionSettingLocal local = new NVDeviceFunctionSettingLocal();
        local.discoveryOn = NVDeviceFunctionSettingDefault.LOCAL_DISCOVERY_ON;
        NVDeviceFunctionSettingTimeAlbum timeAlbum = new NVDeviceFunctionSettingTimeAlbum();
        timeAlbum.mode = NVDeviceFunctionSettingDefault.timeAlbumMode;
        NVDeviceFunctionSettingAlarmTime alarmTime = new NVDeviceFunctionSettingAlarmTime();
        alarmTime.mode = NVDeviceFunctionSettingDefault.alarmTimeMode;
        // The period is copied as the text "8:00-20:00" and is not parsed or checked here.
        alarmTime.period = NVDeviceFunctionSettingDefault.ALARM_PERIOD;

        // The sub-objects are built first and attached at the end, so none of the six fields of
        // the result is left null.
        NVDeviceFunctionSetting setting = new NVDeviceFunctionSetting();
        setting.motionSetting = motion;
        setting.spSetting = sp;
        setting.thSetting = th;
        setting.localSetting = local;
        setting.timeAlbumSetting = timeAlbum;
        setting.alarmTimeSetting = alarmTime;
        return setting;
    }
}
