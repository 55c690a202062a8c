/*
 * Get/set pairs for the largest record here, a device with owner, addressing, firmware, key and
 * live-status fields, each read and written only through its own pair. The fields fall into long
 * ids and versions, text values, and flags or small int readings.
 */
package io.realm;

public interface NvDeviceRealmProxyInterface {
    /**
     * id, ownerID and deviceID are three separate long fields, so setting one does not change the
     * others.
     */
    public long realmGet$id();
    public void realmSet$id(long value);
    public long realmGet$ownerID();
    public void realmSet$ownerID(long value);
    public String realmGet$ownerName();
    public void realmSet$ownerName(String value);
    public String realmGet$address();
    public void realmSet$address(String value);
    public String realmGet$serverAddr();
    public void realmSet$serverAddr(String value);
    public String realmGet$webEndpoint();
    public void realmSet$webEndpoint(String value);
    /**
     * currentFirmware and newestFirmware are stored independently as text, and nothing here
     * compares them; upgradeStateStr keeps the upgrade state as a string.
     */
    public String realmGet$currentFirmware();
    public void realmSet$currentFirmware(String value);
    public String realmGet$newestFirmware();
    public void realmSet$newestFirmware(String value);
    public String realmGet$upgradeStateStr();
    public void realmSet$upgradeStateStr(String value);
    public long realmGet$deviceID();
    public void realmSet$deviceID(long value);
    public String realmGet$deviceName();
    public void realmSet$deviceName(String value);
    public long realmGet$version();
    public void realmSet$version(long value);
    public int realmGet$unread();
    public void realmSet$unread(int value);
    public String realmGet$accountName();
    public void realmSet$accountName(String value);
    public String realmGet$serialNumber();
    public void realmSet$serialNumber(String value);
    /**
     * key and localKey are two distinct text fields with separate accessors.
     */
    public String realmGet$key();
    public void realmSet$key(String value);
    public int realmGet$clientVersion();
    public void realmSet$clientVersion(int value);
    public String realmGet$localKey();
    public void realmSet$localKey(String value);
    /**
     * From here the boolean pairs each store one on/off value; a new object reads false until set.
     */
    public boolean realmGet$upnpEnabled();
    public void realmSet$upnpEnabled(boolean value);
    public String realmGet$timeZone();
    public void realmSet$timeZone(String value);
    public boolean realmGet$autoSyncTime();
    public void realmSet$autoSyncTime(boolean value);
    public boolean realmGet$audio();
    public void realmSet$audio(boolean value);
    public boolean realmGet$light();
    public void realmSet$light(boolean value);
    public boolean realmGet$online();
    public void realmSet$online(boolean value);
    public boolean realmGet$charging();
    public void realmSet$charging(boolean value);
    public boolean realmGet$flip();
    public void realmSet$flip(boolean value);
    public boolean realmGet$fullRecordOn();
    public void realmSet$fullRecordOn(boolean value);
    public boolean realmGet$sdcard();
    public void realmSet$sdcard(boolean value);
    /**
     * powerPercent, wifiSL and speakerVolume are plain ints with no range limit here.
     */
    public int realmGet$powerPercent();
    public void realmSet$powerPercent(int value);
    public int realmGet$wifiSL();
    public void realmSet$wifiSL(int value);
    public int realmGet$speakerVolume();
    public void realmSet$speakerVolume(int value);
    /**
     * doorBellBucket and motionBucket are separate text fields, so each can name a different
     * bucket.
     */
    public String realmGet$doorBellBucket();
    public void realmSet$doorBellBucket(String value);
    public String realmGet$motionBucket();
    public void realmSet$motionBucket(String value);
    public String realmGet$wifiSSID();
    public void realmSet$wifiSSID(String value);
    public String realmGet$ability();
    public void realmSet$ability(String value);
    public boolean realmGet$inNewServer();
    public void realmSet$inNewServer(boolean value);
}
