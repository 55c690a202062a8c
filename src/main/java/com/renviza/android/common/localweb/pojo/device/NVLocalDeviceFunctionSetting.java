/*
 * Holds a device's function settings as Jackson-mapped public fields. A factory builds a preset
 * instance, clone gives each copy its own zone set, and printString writes every field as
 * multi-line text. A copy made with clone can change motionZones on its own, while a plain
 * reference assignment shares a single set.
 */
package com.renviza.android.common.localweb.pojo.device;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.renviza.android.client.enums.ALARM_TIME_MODE;
import com.renviza.android.client.enums.TIME_ALBUM_MODE;
import com.renviza.android.common.webapi.pojo.device.function.NVDeviceFunctionSettingDefault;

import java.util.HashSet;
import java.util.Set;

public class NVLocalDeviceFunctionSetting implements Cloneable {

    @JsonProperty("motionOn")
    public boolean motionOn;

    /**
     * Written and read as the enum's ordinal number because of NUMBER_INT, so the order of the
     * constants defines the value on the wire.
     */
    @JsonProperty("timeAlbumMode")
    @JsonFormat(shape = JsonFormat.Shape.NUMBER_INT)
    public TIME_ALBUM_MODE timeAlbumMode;

    @JsonProperty("alarmTimeMode")
    @JsonFormat(shape = JsonFormat.Shape.NUMBER_INT)
    public ALARM_TIME_MODE alarmTimeMode;

    @JsonProperty("alarmTimePeriod")
    public String alarmTimePeriod;

    /**
     * Starts true on a new instance, so JSON that omits pirOn leaves it on.
     */
    @JsonProperty("pirOn")
    public boolean pirOn = true;

    @JsonProperty("sensitivity")
    public int sensitivity;

    /**
     * Starts as an empty HashSet, so getDefault can add to it and clone can iterate it without a
     * null check.
     */
    @JsonProperty("motionZones")
    public Set<Integer> motionZones = new HashSet<>();

    @JsonProperty("manualTimerParam")
    public int manualTimerParam;

    @JsonProperty("pirTimerParam")
    public int pirTimerParam;

    @JsonProperty("isSummerTime")
    public boolean isSummerTime;

    @JsonProperty("smartGuardOn")
    public boolean smartGuardOn;

    @JsonProperty("timeZone")
    public int timeZone;

    @JsonProperty("speakerVolume")
    public int speakerVolume;

    @JsonProperty("flipOn")
    public boolean flipOn;

    @JsonProperty("voiceCharacter")
    public String voiceCharacter;

    @JsonProperty("chimeDuration")
    public int chimeDuration;

    @JsonProperty("chimeType")
    public int chimeType;

    @Override
    public Object clone() throws CloneNotSupportedException {
        NVLocalDeviceFunctionSetting localDeviceFunctionSetting = null;
        try {
            localDeviceFunctionSetting = (NVLocalDeviceFunctionSetting) super.clone();
            // copy the zones so the clone does not share the set
            Set<Integer> set = new HashSet<>();
            for (Integer integer : motionZones) {
                set.add(integer.intValue());
            }
            localDeviceFunctionSetting.motionZones = set;
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return localDeviceFunctionSetting;
    }

    /**
     * Builds a new instance with preset values, taking sensitivity, zones and both timer
     * parameters from NVDeviceFunctionSettingDefault; each call returns a separate object, so
     * callers may change it freely.
     */
    public static NVLocalDeviceFunctionSetting getDefault() {
        NVLocalDeviceFunctionSetting  localDeviceFunctionSetting = new NVLocalDeviceFunctionSetting();
        localDeviceFunctionSetting.motionOn = true;
        localDeviceFunctionSetting.timeAlbumMode = TIME_ALBUM_MODE.THIRTY_MINS;
        localDeviceFunctionSetting.alarmTimeMode = ALARM_TIME_MODE.CUSTMISE;
        localDeviceFunctionSetting.alarmTimePeriod = "8:00-20:00";
        localDeviceFunctionSetting.pirOn = true;
        localDeviceFunctionSetting.sensitivity = NVDeviceFunctionSettingDefault.SENSITIVITY;
        // Adds the values to the instance's own set rather than assigning the default collection,
        // so later edits to motionZones leave the defaults unchanged.
        localDeviceFunctionSetting.motionZones.addAll(NVDeviceFunctionSettingDefault.MOTION_ZONES);
        localDeviceFunctionSetting.manualTimerParam = NVDeviceFunctionSettingDefault.MANUAL_TIMER_PARAM;
        localDeviceFunctionSetting.pirTimerParam = NVDeviceFunctionSettingDefault.PIR_TIMER_PARAM;
        localDeviceFunctionSetting.isSummerTime = false;
        localDeviceFunctionSetting.smartGuardOn = false;
        localDeviceFunctionSetting.flipOn = false;
        localDeviceFunctionSetting.timeZone = 0;
        localDeviceFunctionSetting.speakerVolume = 4;
        localDeviceFunctionSetting.voiceCharacter = "";
        localDeviceFunctionSetting.chimeDuration = 0;
        localDeviceFunctionSetting.chimeType = 2;
        return localDeviceFunctionSetting;
    }

    @JsonIgnore
    public String printString() {
        return "motion on:" + motionOn + ",\ntimeAlbumMode:" + timeAlbumMode + ",\nalarmTimeMode:" + alarmTimeMode + ",\nalarmTimePeriod:" + alarmTimePeriod + ",\npirOn:" + pirOn + ",\nsensitivity:" + sensitivity + ",\nmotionZones:" + motionZones.toString()
                + "," + "\nmanualTimerParam:" + manualTimerParam + ",\npirTimerParam:" + pirTimerParam + ",\nisSummerTime:" + isSummerTime + ",\nsmartGuardOn:" + smartGuardOn + ",\ntimeZone:" + timeZone + ","
                + "\nspeakerVolume:" + speakerVolume + ",\nflipOn:" + flipOn + ",\nvoiceCharacter:" + voiceCharacter + ",\nchimeDuration:" + chimeDuration
                + ",\nchimeType:" + chimeType;
    }
}
