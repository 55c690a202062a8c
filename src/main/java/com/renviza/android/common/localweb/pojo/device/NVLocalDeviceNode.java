/*
 * Describes one device for JSON exchange, grouping owner, identity, state, network, firmware and
 * storage fields under the short keys in each annotation. reachable and localKey are marked
 * JsonIgnore, so Jackson never writes or reads them and code must set them; reachable starts as
 * CLOUD. upgradeState travels as the enum's ordinal number.
 */
package com.renviza.android.common.localweb.pojo.device;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.renviza.android.common.webapi.pojo.device.NVDeviceFirmwareUpgradeState;
import com.renviza.android.common.webapi.pojo.device.NVDeviceNode;

public class NVLocalDeviceNode {

    /**
     * device owner info
     */
    @JsonProperty("UID")
    public long ownerID;

    @JsonProperty("UN")
    public String ownerName;

    /**
     * device info
     */
    @JsonProperty("DID")
    public long deviceID;

    @JsonProperty("DN")
    public String deviceName;

    @JsonProperty("DSN")
    public String serialNumber;

    /**
     * device states
     */
    @JsonProperty("SD")
    public boolean sdcard;

    @JsonProperty("AO")
    public boolean audio;

    @JsonProperty("FR")
    public boolean fullRecordOn;

    @JsonProperty("CG")
    public boolean charging;

    @JsonProperty("OE")
    public boolean online;

    /**
     * Is CLOUD on every new instance, deserialized ones included, since Jackson skips this field.
     */
    @JsonIgnore
    public NVDeviceNode.NodeReachable reachable = NVDeviceNode.NodeReachable.CLOUD;

    @JsonProperty("FP")
    public boolean flip;

    @JsonProperty("AST")
    public boolean autoSyncTime;

    @JsonProperty("NS")
    public boolean inNewServer;
    /**
     * network info
     */
    @JsonProperty("DA")
    public String address;

    @JsonProperty("SA")
    public String serverAddr;

    @JsonProperty("WD")
    public String wifiSSID;

    @JsonProperty("WL")
    public int wifiSL;

    /**
     * firmware
     */
    @JsonProperty("CF")
    public String currentFirmware;

    @JsonProperty("NF")
    public String newestFirmware;

    @JsonProperty("CTV")
    public int clientVersion;

    @JsonFormat(shape = JsonFormat.Shape.NUMBER_INT)
    @JsonProperty("US")
    public NVDeviceFirmwareUpgradeState upgradeState;

    @JsonProperty("UR")
    public int unread;

    @JsonProperty("LT")
    public boolean light;

    @JsonProperty("PP")
    public int powerPercent;

    @JsonProperty("SV")
    public int speakerVolume;

    @JsonProperty("TZ")
    public String timeZone;

    @JsonProperty("UPNP")
    public boolean upnpEnabled;

    @JsonProperty("WE")
    public String webEndpoint;

    @JsonProperty("MB")
    public String motionBucket;

    @JsonProperty("DB")
    public String doorBellBucket;

    /**
     * Kept only in memory, because JsonIgnore leaves it out of both output and input.
     */
    @JsonIgnore
    public String localKey;

    @JsonProperty("AY")
    public String ability;

    @JsonProperty("KEY")
    public String key;
}
