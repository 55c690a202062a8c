/*
 * Live device status read from JSON, with unknown keys ignored. Several keys map to longer field
 * names, such as "ssid" to wifiSSID and "nversion" to newestFirmware.
 */
package com.renviza.android.common.webapi.pojo.device;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NVDeviceLiveinfo {

    @JsonProperty("key")
    public String key;

    @JsonProperty("server")
    public String server;

    @JsonProperty("light")
    public boolean light;

    @JsonProperty("sdcard")
    public boolean sdcard;

    @JsonProperty("audio")
    public boolean audio;

    @JsonProperty("flip")
    public boolean flip;

    @JsonProperty("ssid")
    public String wifiSSID;

    @JsonProperty("addr")
    public String address;

    @JsonProperty("unread")
    public int unread;

    @JsonProperty("ability")
    public String ability;

    @JsonProperty("wifisl")
    public int wifiSL;

    @JsonProperty("volume")
    public int speakerVolume;

    /**
     * Firmware versions are kept as text, so nothing here compares them numerically.
     */
    @JsonProperty("version")
    public String currentFirmware;

    @JsonProperty("nversion")
    public String newestFirmware;

    @JsonProperty("online")
    public boolean online;

    /**
     * The integer is a position in NVDeviceFirmwareUpgradeState, so 2 reads as READY_FOR_UPGRADE.
     */
    @JsonProperty("upgrade")
    @JsonFormat(shape = JsonFormat.Shape.NUMBER_INT)
    public NVDeviceFirmwareUpgradeState upgradeState;

    @JsonProperty("autosynctime")
    public boolean autoSyncTime;

    @JsonProperty("timezone")
    public String timeZone;
}
