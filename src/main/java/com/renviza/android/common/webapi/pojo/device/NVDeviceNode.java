/*
 * Device entry read from JSON with short keys, plus two fields kept out of JSON: localKey and
 * reachable. isConnectable and getOnlineStatus both derive their answer from reachable combined
 * with the online flag.
 */
package com.renviza.android.common.webapi.pojo.device;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NVDeviceNode {

    /**
     * "DID" here is the device ID, while NVDeviceParams maps the same key to distributorID.
     */
    @JsonProperty("DID")
    public long deviceID;

    @JsonProperty("DN")
    public String deviceName;

    @JsonProperty("DSN")
    public String serialNumber;

    @JsonProperty("DA")
    public String address;

    @JsonProperty("KEY")
    public String key;

    @JsonProperty("SA")
    public String serverAddr;

    @JsonProperty("LT")
    public boolean light;

    @JsonProperty("SD")
    public boolean sdcard;

    @JsonProperty("AO")
    public boolean audio;

    @JsonProperty("FP")
    public boolean flip;

    @JsonProperty("WD")
    public String wifiSSID;

    @JsonProperty("AY")
    public String ability;

    @JsonProperty("UR")
    public int unread;

    @JsonProperty("WL")
    public int wifiSL;

    @JsonProperty("SV")
    public int speakerVolume;

    @JsonProperty("CF")
    public String currentFirmware;

    @JsonProperty("NF")
    public String newestFirmware;

    @JsonProperty("OE")
    public boolean online;

    @JsonProperty("UN")
    public String ownerName;

    @JsonProperty("UID")
    public long ownerID;

    /**
     * Read as an index into NVDeviceFirmwareUpgradeState, with 0 meaning NO_UPDATE.
     */
    @JsonProperty("US")
    @JsonFormat(shape = JsonFormat.Shape.NUMBER_INT)
    public NVDeviceFirmwareUpgradeState upgradeState;

    @JsonProperty("AST")
    public boolean autoSyncTime;

    @JsonProperty("TZ")
    public String timeZone;

    @JsonProperty("UPNP")
    public boolean upnpEnabled;

	@JsonIgnore
	public String localKey;

    /**
     * Starts as CLOUD, so a freshly read node depends on online until another value is assigned.
     */
    @JsonIgnore
    public NodeReachable reachable = NodeReachable.CLOUD;

    public enum NodeReachable {
        UNKNOWN, CLOUD, LOCAL, BOTH_CLOUD_LOCAL
    }

    /**
     * Null or UNKNOWN gives false. LOCAL and BOTH_CLOUD_LOCAL give true whatever online says, and
     * CLOUD gives the value of online.
     */
    public boolean isConnectable() {
        boolean connectable = false;
        if (reachable == null) {
            return connectable;
        }
        switch (reachable) {
            case LOCAL:
            case BOTH_CLOUD_LOCAL:
                connectable = true;
                break;
            case CLOUD:
                if(online)
                {
                    connectable = true;
                }
                break;
            case UNKNOWN:
                break;
            default:
                break;
        }
        return connectable;
    }

    public enum NodeOnlineStatus {
        UNKNOWN,
        LOCAL,
        CLOUD_ONLINE,
        CLOUD_OFFLINE
    }

    /**
     * Null or UNKNOWN gives UNKNOWN, and LOCAL gives LOCAL. CLOUD and BOTH_CLOUD_LOCAL follow
     * online, so an offline BOTH_CLOUD_LOCAL node reports CLOUD_OFFLINE while isConnectable still
     * returns true.
     */
    public NodeOnlineStatus getOnlineStatus() {
        if (reachable == null) {
            return NodeOnlineStatus.UNKNOWN;
        }
        switch (reachable) {
            case LOCAL:
                return NodeOnlineStatus.LOCAL;
            case BOTH_CLOUD_LOCAL:
            case CLOUD:
                return online? NodeOnlineStatus.CLOUD_ONLINE : NodeOnlineStatus.CLOUD_OFFLINE;
        }
        return NodeOnlineStatus.UNKNOWN;
    }

	public void encode(String key) {}
}
