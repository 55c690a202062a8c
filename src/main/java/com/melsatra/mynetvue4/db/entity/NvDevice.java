/*
 * Holds one device's settings and status as a Realm row that converts to and from
 * NVLocalDeviceNode. Both directions call NvDataBase.copyJson and then convertIgnoreFields, which
 * copies reachable and localKey directly because both are marked @JsonIgnore. The firmware upgrade
 * state is kept twice: an enum that Realm's @Ignore leaves out of storage, and a name string that
 * Realm stores, each setter refreshing the other when given a usable value. Realm's @Ignore also
 * drops reachable, so both constructors start it at CLOUD before any copy. The IVersionControl
 * methods never use their db argument, so nothing in this class writes to Realm.
 */
package com.melsatra.mynetvue4.db.entity;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.melsatra.mynetvue4.service.sync.NvDataBase;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;
import com.renviza.android.common.webapi.pojo.device.NVDeviceFirmwareUpgradeState;
import com.renviza.android.common.webapi.pojo.device.NVDeviceNode.NodeReachable;

import io.realm.Realm;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

@RealmClass
public class NvDevice implements IVersionControl<Realm, NVLocalDeviceNode> {
    @PrimaryKey @JsonIgnore private long id;
    @JsonIgnore private long version;
    @JsonIgnore private String accountName;

    @JsonProperty("UID") private long ownerID;
    @JsonProperty("DID") private long deviceID;
    @JsonProperty("DSN") private String serialNumber;
    @JsonProperty("UN") private String ownerName;
    @JsonProperty("DN") private String deviceName;
    @JsonProperty("OE") private boolean online;
    @JsonProperty("SA") private String serverAddr;
    @JsonProperty("CF") private String currentFirmware;
    @JsonProperty("NF") private String newestFirmware;
    @JsonProperty("UR") private int unread;
    @JsonProperty("KEY") private String key;
    @JsonProperty("DA") private String address;
    @JsonProperty("AO") private boolean audio;
    @JsonProperty("FP") private boolean flip;
    @JsonProperty("LT") private boolean light;
    @JsonProperty("SD") private boolean sdcard;
    @JsonProperty("TZ") private String timeZone;
    @JsonProperty("AST") private boolean autoSyncTime;
    @JsonProperty("AY") private String ability;
    @JsonProperty("UPNP") private boolean upnpEnabled;
    @JsonProperty("SV") private int speakerVolume;
    @JsonProperty("CG") private boolean charging;
    @JsonProperty("PP") private int powerPercent;
    @JsonFormat(shape= JsonFormat.Shape.NUMBER_INT)
    @Ignore @JsonProperty("US") private NVDeviceFirmwareUpgradeState upgradeState;

    @JsonProperty("WL") private int wifiSL;
    @JsonProperty("WD") private String wifiSSID;

    @JsonIgnore private String upgradeStateStr;

    @JsonProperty("NS") private boolean inNewServer;
    @JsonProperty("FR") private boolean fullRecordOn;
    @JsonProperty("CTV") private int clientVersion;

    @JsonProperty("MB") private String motionBucket;
    @JsonProperty("DB") private String doorBellBucket;
    @JsonProperty("WE") private String webEndpoint;

    /**
     * Skipped by both Jackson and Realm, so its value comes only from the constructors' CLOUD
     * default, setReachable, or convertIgnoreFields.
     */
    @JsonIgnore @Ignore private NodeReachable reachable;
    /**
     * Realm keeps localKey but Jackson skips it, so conversions carry it across through
     * convertIgnoreFields instead.
     */
    @JsonIgnore private String localKey;

    public void setId(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    public long getVersion() {
        return version;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getAccountName() {
        return accountName;
    }

    /**
     * Realm model classes need a public no-argument constructor; any instance built this way
     * starts with reachable set to CLOUD.
     */
    public NvDevice() {
        reachable = NodeReachable.CLOUD;
    }

    /**
     * The CLOUD default is overwritten by copyFrom with the node's reachable, even when that value
     * is null.
     */
    public NvDevice(NVLocalDeviceNode node) {
        reachable = NodeReachable.CLOUD;
        copyFrom(node);
    }

    public void copyFrom(NVLocalDeviceNode node) {
        // No Realm instance is opened here, since updateTo ignores the db argument.
        updateTo(null, node);
    }

    /**
     * copyJson is handed a new node and its return value is taken as the result; reachable and
     * localKey are then set on it directly.
     */
    public NVLocalDeviceNode toNode() {
        NVLocalDeviceNode node = NvDataBase.copyJson(this, new NVLocalDeviceNode());
        convertIgnoreFields(this, node);
        return node;
    }

    private static void convertIgnoreFields(NvDevice src, NVLocalDeviceNode dest) {
        dest.reachable = src.reachable;
        dest.localKey = src.localKey;
    }

    private static void convertIgnoreFields(NVLocalDeviceNode src, NvDevice dest) {
        dest.reachable = src.reachable;
        dest.localKey = src.localKey;
    }

    public long getDeviceID() {
        return deviceID;
    }

    public void setDeviceID(long deviceID) {
        this.deviceID = deviceID;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public long getOwnerID() {
        return ownerID;
    }

    public void setOwnerID(long ownerID) {
        this.ownerID = ownerID;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public String getServerAddr() {
        return serverAddr;
    }

    public void setServerAddr(String serverAddr) {
        this.serverAddr = serverAddr;
    }

    public String getCurrentFirmware() {
        return currentFirmware;
    }

    public void setCurrentFirmware(String currentFirmware) {
        this.currentFirmware = currentFirmware;
    }

    public String getNewestFirmware() {
        return newestFirmware;
    }

    public void setNewestFirmware(String newestFirmware) {
        this.newestFirmware = newestFirmware;
    }

    public int getUnread() {
        return unread;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public boolean isAudio() {
        return audio;
    }

    public void setAudio(boolean audio) {
        this.audio = audio;
    }

    public boolean isFlip() {
        return flip;
    }

    public void setFlip(boolean flip) {
        this.flip = flip;
    }

    public boolean isLight() {
        return light;
    }

    public void setLight(boolean light) {
        this.light = light;
    }

    public boolean isSdcard() {
        return sdcard;
    }

    public void setSdcard(boolean sdcard) {
        this.sdcard = sdcard;
    }

    public String getWifiSSID() {
        return wifiSSID;
    }

    public void setWifiSSID(String wifiSSID) {
        this.wifiSSID = wifiSSID;
    }

    public int getWifiSL() {
        return wifiSL;
    }

    public void setWifiSL(int wifiSL) {
        this.wifiSL = wifiSL;
    }

    public NVDeviceFirmwareUpgradeState getUpgradeState() {
        return upgradeState;
    }

    /**
     * A null state clears the enum but leaves upgradeStateStr holding the previous name, so the
     * two fields differ until one is set again.
     */
    public void setUpgradeState(NVDeviceFirmwareUpgradeState upgradeState) {
        this.upgradeState = upgradeState;
        if (upgradeState != null) {
            // name() yields the constant's exact name, which setUpgradeStateStr turns back into
            // the enum after upper-casing.
            upgradeStateStr = upgradeState.name();
        }
    }

    public String getUpgradeStateStr() {
        return upgradeStateStr;
    }

    public void setUpgradeStateStr(String upgradeStateStr) {
        this.upgradeStateStr = upgradeStateStr;
        // Null or empty text leaves upgradeState as it was; other text is upper-cased before
        // valueOf, so a stored name in any letter case finds its constant, and a name the enum
        // lacks makes valueOf throw IllegalArgumentException.
        if (!TextUtils.isEmpty(upgradeStateStr)) {
            upgradeState = NVDeviceFirmwareUpgradeState.valueOf(upgradeStateStr.toUpperCase());
        }
    }

    public boolean isAutoSyncTime() {
        return autoSyncTime;
    }

    public void setAutoSyncTime(boolean autoSyncTime) {
        this.autoSyncTime = autoSyncTime;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public int getSpeakerVolume() {
        return speakerVolume;
    }

    public void setSpeakerVolume(int speakerVolume) {
        this.speakerVolume = speakerVolume;
    }

    public String getAbility() {
        return ability;
    }

    public void setAbility(String ability) {
        this.ability = ability;
    }

    public boolean isUpnpEnabled() {
        return upnpEnabled;
    }

    public void setUpnpEnabled(boolean upnpEnabled) {
        this.upnpEnabled = upnpEnabled;
    }

    public String getWebEndpoint() {
        return webEndpoint;
    }

    public void setWebEndpoint(String webEndpoint) {
        this.webEndpoint = webEndpoint;
    }

    public int getPowerPercent() {
        return powerPercent;
    }

    public void setPowerPercent(int powerPercent) {
        this.powerPercent = powerPercent;
    }

    public boolean isCharging() {
        return charging;
    }

    public void setCharging(boolean charging) {
        this.charging = charging;
    }

    public boolean isInNewServer() {
        return inNewServer;
    }

    public void setInNewServer(boolean inNewServer) {
        this.inNewServer = inNewServer;
    }

    public boolean isFullRecordOn() {
        return fullRecordOn;
    }

    public void setFullRecordOn(boolean fullRecordOn) {
        this.fullRecordOn = fullRecordOn;
    }

    public int getClientVersion() {
        return clientVersion;
    }

    public void setClientVersion(int clientVersion) {
        this.clientVersion = clientVersion;
    }

    public String getDoorBellBucket() {
        return doorBellBucket;
    }

    public void setDoorBellBucket(String doorBellBucket) {
        this.doorBellBucket = doorBellBucket;
    }

    public String getMotionBucket() {
        return motionBucket;
    }

    public void setMotionBucket(String motionBucket) {
        this.motionBucket = motionBucket;
    }

    public NodeReachable getReachable() {
        return reachable;
    }

    public void setReachable(NodeReachable reachable) {
        this.reachable = reachable;
    }

    public String getLocalKey() {
        return localKey;
    }

    public void setLocalKey(String localKey) {
        this.localKey = localKey;
    }

    @Override
    public void updateTo(Realm db, NVLocalDeviceNode node) {
        NvDataBase.copyJson(node, this);
        // If the node's reachable is null, this object's reachable becomes null too, replacing the
        // CLOUD default.
        convertIgnoreFields(node, this);
    }

    @Override
    public void clearOldVersion(Realm db, NVLocalDeviceNode node) {
        // ignore
    }
}
