/*
 * Gathers what the player screen needs about one device into public fields: the logged-in user,
 * device state copied from a NVLocalDeviceNode, feature flags, and cache and save paths. The
 * constructor resolves the user, builds the DeviceAbility, derives the serial number and thumbnail
 * size, sets the paths and isACall, then calls update. update copies the node fields and fills the
 * flags, either from a fixed set for CameraII firmware or from the ability. update(node) can run
 * again later to refresh from a newer node, reusing loginedUserID and isACall from construction;
 * the query methods and file-name helpers only read these fields.
 */
package com.melsatra.mynetvue4.ui.player;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.alibaba.fastjson.JSON;
import com.google.common.base.Throwables;
import com.melsatra.client.common.ability.DeviceAbility;
import com.melsatra.client.common.ability.DeviceType;
import com.melsatra.client.file.NVTMediaType;
import com.melsatra.clientj.webapi.NVKeyManager;
import com.melsatra.clientj.webapi.NVRestFactory;
import com.melsatra.common.ParamDoorBellV3;
import com.melsatra.mynetvue4.utils.NVUtils;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;
import com.renviza.android.common.webapi.pojo.device.NVDeviceNode;

import java.io.File;
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MediaPlayerParam {
    /**
     * Used by copyNodeFields when the node has an empty timeZone.
     */
    private static final String DEFAULT_TIMEZONE = "8";
    private final static Logger LOG = LoggerFactory.getLogger(MediaPlayerParam.class.getSimpleName());
    /**
     * Taken from the constructor argument and stored as is; nothing else in this class reads it.
     */
    public long     instanceKey;
    public long     deviceID;
    public String   serialNumber;
    public String   deviceName;
    public String   timeZone;
    public boolean  isCameraII;
    public boolean  isACall;
    public boolean  isReplay;
    /**
     * Starts true, so an instance made with the no-argument constructor allows video selection;
     * parseAbilities and setupAbilitiesForCamII both overwrite it.
     */
    public boolean  canVideoSelect = true;
    public boolean  canPTZ;
    public boolean  canFlip;
    public boolean  canTwoWay;
    public boolean  canTalk;
    public boolean  canAudioOpen;
    public boolean  canLight;
    public boolean  canLock;
    public boolean  canMotion;
    public boolean  canSetMDZone;
    public boolean  canSetMDSensitivity;
    public boolean  canSetExposureZone;
    public boolean  canReplay;
    /**
     * Set from outside: RingCallActivity.start turns it on when given a replay time above zero.
     */
    public boolean  oneReplay = false; // only one video can playback
    public boolean  canFullRecord;
    public boolean  hasPlaySeekBar;
    public boolean  hasFullRecordTrial;
    public boolean  fullRecordOn;

    public boolean canLightManualTimeSet;
    public boolean canLightPIRTimeSet;
    public boolean canVolumeSet;
    public boolean canRingRecordSet;
    public boolean canSmartGuardSet;
    public boolean canChimeSet;

    public boolean  isLocalDevice;
    public boolean  isDeviceOwner;
    public boolean  online;
    public boolean  sdcardOn = false;
    public boolean  isCharging;
    public boolean  isBatteryBell;
    public boolean  isDoorBell;
    /**
     * -1 when no user credential is available, so the owner check in copyNodeFields fails for a
     * real ownerID unless the device is local.
     */
    public long     loginedUserID;
    public int      volume;
    public int      powerPercent;
    public boolean  flipOn;

    public boolean  support3D;

    // paths
    public String   mediaCacheDir;
    public String   thumbPath;
    public String   blurThumbPath;
    public String   screenshotPath;
    public String   mediaSaveDir;
    /**
     * Thumbnail size in pixels, set in the constructor from the screen density.
     */
    public int      thumbSize;

    public MediaPlayerParam() {}

    /**
     * Throws for a null context or node, and falls back to NVRestFactory.getKeyManager() for a
     * null key manager. loginedUserID and isACall must be set before update runs, because
     * copyNodeFields reads the first and the seek-bar flags read the second.
     */
    public MediaPlayerParam(Context context,
                            NVKeyManager nvKeyManager,
                            NVLocalDeviceNode node,
                            ParamDoorBellV3 paramDoorBellV3,
                            long key) {
        if (context == null || node == null) {
            throw new NullPointerException("MediaPlayerParam constructor params node and context cannot be null!");
        }
        if (nvKeyManager == null) {
            nvKeyManager = NVRestFactory.getKeyManager();
        }
        if (nvKeyManager != null && nvKeyManager.getUserCredential() != null) {
            loginedUserID = nvKeyManager.getUserCredential().userID;
        } else {
            loginedUserID = -1;
        }
        instanceKey = key;

        // If the ability string cannot be parsed, ability stays null and parseAbilities later
        // tries the raw string again.
        DeviceAbility ability = null;
        try {
            ability = new DeviceAbility(node.ability);
        } catch (Exception e) {
            support3D = false;
            LOG.error("parse ability failed: {}", Throwables.getStackTraceAsString(e));
        }
        if (TextUtils.isEmpty(node.serialNumber)) {
            // The fallback "0" keeps the thumbnail and screenshot paths below well formed when the
            // node has no serial number.
            serialNumber = "0";
        } else {
            serialNumber = node.serialNumber;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // At high density and above the size scales with density, e.g. density 3.0 gives 146 * 3.0
        // = 438 px; lower densities use a fixed 73.
        if (metrics.densityDpi >= DisplayMetrics.DENSITY_HIGH) {
            thumbSize = (int)(146*metrics.density);
        } else {
            thumbSize = 73;
        }
        mediaCacheDir = NVUtils.getPictureDir();
        thumbPath = NVUtils.getPicturePath(serialNumber);
        blurThumbPath = NVUtils.getPictureBlurPath(serialNumber);
        screenshotPath = NVUtils.getPictureOriginPath(serialNumber);
        mediaSaveDir = NVUtils.getDCIMPictureDir(context);
        // Only a doorbell param with a non-null list marks this as a call; a param whose list is
        // null does not.
        if (paramDoorBellV3 != null && paramDoorBellV3.list != null) {
            isACall = true;
        } else {
            isACall = false;
        }
        LOG.debug("cache: {}", mediaCacheDir);
        LOG.debug("thumb: {}", thumbPath);
        LOG.debug("blurThumb: {}", blurThumbPath);
        LOG.debug("screenshot: {}", screenshotPath);
        update(node, ability);
    }

    /**
     * Refreshes from a newer node; since no ability object is passed, parseAbilities rebuilds it
     * from node.ability.
     */
    public void update(NVLocalDeviceNode node) {
        update(node, null);
    }

    /**
     * Node fields are copied first so that setupAbilitiesForCamII can override fullRecordOn, and
     * the seek-bar and trial flags are computed last from the finished flags. A null node leaves
     * every field as it was.
     */
    private void update(NVLocalDeviceNode node, DeviceAbility ability) {
        if (node == null) {
            LOG.warn("update with null node!");
            return;
        }
        LOG.debug("node={}", JSON.toJSONString(node));
        copyNodeFields(node);
        try {
            isCameraII = DeviceType.isCameraII(node.currentFirmware);
            if (isCameraII) {
                setupAbilitiesForCamII();
            } else {
                parseAbilities(ability, node.ability);
            }
            LOG.info("abilities: battery={}, support3D(fish)={}, audioOpen={}, flip={}, " +
                            "lock={}, light={},motion-d={}, ptz={}, talk={}, twoway={}, video-select={}, " +
                            "replay={}, mdzone={}, mdsensity={}, exposure={}, fullRec={}",
                    isBatteryBell, support3D, canAudioOpen, canFlip,
                    canLock, canLight, canMotion, canPTZ, canTalk, canTwoWay,
                    canVideoSelect, canReplay, canSetMDZone, canSetMDSensitivity, canSetExposureZone, canFullRecord);
        } catch (Exception e) {
            // Flags already assigned before the failure keep their values; for local devices talk
            // and audio are still switched on.
            LOG.error("parse abilities: {}", e.toString());
            if (isLocalDevice) {
                canTalk = true;
                canAudioOpen = true;
            }
        }
        // Outside calls, the seek bar shows when replay has an SD card or when full recording is
        // supported; e.g. canReplay true, sdcardOn false and canFullRecord false give false.
        hasPlaySeekBar = (isACall == false) && (canReplay && sdcardOn || canFullRecord);
        // Outside calls, a trial is offered when SD replay is unusable, the device supports full
        // recording and it is off; e.g. canReplay true, sdcardOn false, canFullRecord true and
        // fullRecordOn false give true.
        hasFullRecordTrial = (isACall == false) &&
                (canReplay == false || (canReplay && sdcardOn == false)) &&
                canFullRecord && !fullRecordOn;
        LOG.info("node: sn={}, own={}, isACall={}, power={}, charging={}, seekBar={}, try7x24={}, tz={}, " +
                        "fw={}, sd={}, 7x24={}, name={}, reach={}",
                serialNumber, isDeviceOwner, isACall, powerPercent, isCharging, hasPlaySeekBar, hasFullRecordTrial,
                timeZone, node.currentFirmware, sdcardOn, fullRecordOn, deviceName, node.reachable);
    }

    private void copyNodeFields(NVLocalDeviceNode node) {
        this.deviceID = node.deviceID;
        this.online = node.online;
        this.sdcardOn = node.sdcard;
        this.isCharging = node.charging;
        this.fullRecordOn = node.fullRecordOn;
        this.isLocalDevice = (NVDeviceNode.NodeReachable.LOCAL == node.reachable);
        // Relies on loginedUserID being set already; local devices always count as owned.
        this.isDeviceOwner = (node.ownerID == loginedUserID) || this.isLocalDevice;
        this.volume = node.speakerVolume;
        // Falls back to the serial number and then to an empty string, so deviceName is never null
        // after this.
        if (TextUtils.isEmpty(node.deviceName)) {
            deviceName = node.serialNumber;
        } else {
            deviceName = node.deviceName;
        }
        if (TextUtils.isEmpty(deviceName)) {
            deviceName = "";
        }
        this.timeZone = TextUtils.isEmpty(node.timeZone) ? DEFAULT_TIMEZONE : node.timeZone;
        // Clamped to 0..100, e.g. 150 becomes 100 and -5 becomes 0.
        this.powerPercent = Math.min(Math.max(0, node.powerPercent), 100);
    }

    /**
     * With no ability object and an empty string, ability stays null and the first call on it
     * throws, which update catches. Otherwise each flag is copied one to one from the ability.
     */
    private void parseAbilities(DeviceAbility ability, String abilityStr) {
        if (ability == null && false == TextUtils.isEmpty(abilityStr)) {
            ability = new DeviceAbility(abilityStr);
        }
        this.isBatteryBell      = ability.canBattery();
        this.support3D          = ability.canFish();
        this.canAudioOpen       = ability.canAudioOpen();
        this.canFlip            = ability.canFlip();
        this.canLock            = ability.canLock();
        this.canLight           = ability.canLight();
        this.canMotion          = ability.canMotion();
        this.canPTZ             = ability.canPTZ();
        this.canTalk            = ability.canTalk();
        this.canTwoWay          = ability.canTwoWay();
        this.canVideoSelect     = ability.canVideoSelect();
        this.canReplay          = ability.canReplay();
        this.canSetMDZone          = ability.canMDZoneSelect();
        this.canSetMDSensitivity   = ability.canSensitivitySet();
        this.canSetExposureZone    = ability.canManualExposure();
        this.isDoorBell            = ability.isDoorBell();
        this.canFullRecord         = ability.canFullRecord();
        canLightManualTimeSet      = ability.canLightManualTimeSet();
        canLightPIRTimeSet         = ability.canLightPIRTimeSet();
        canVolumeSet               = ability.canVolumeSet();
        canRingRecordSet           = ability.canRingRecord();
        canSmartGuardSet           = ability.canSmartGuard();
        canChimeSet                = ability.canChimeDurationSet();
    }

    /**
     * Fixed ability set for CameraII firmware: audio, talk, video selection and replay on,
     * everything else off. It also forces fullRecordOn to false, overriding the value
     * copyNodeFields copied.
     */
    private void setupAbilitiesForCamII() {
        this.isBatteryBell      = false;
        this.support3D          = false;
        this.canAudioOpen       = true;
        this.canFlip            = false;
        this.canLock            = false;
        this.canLight           = false;
        this.canMotion          = false;
        this.canPTZ             = false;
        this.canTalk            = true;
        this.canTwoWay          = false;
        this.canVideoSelect     = true;
        this.canReplay          = true;
        this.fullRecordOn       = false;
        this.canSetMDZone       = false;
        this.canSetMDSensitivity= false;
        this.canSetExposureZone = false;
        this.isDoorBell         = false;
        this.canFullRecord      = false;
        canLightManualTimeSet   = false;
        canLightPIRTimeSet      = false;
        canVolumeSet            = false;
        canRingRecordSet        = false;
        canSmartGuardSet        = false;
        canChimeSet             = false;
    }

    /**
     * Calls can always play; other devices can too, except battery bells, which must be online and
     * charging.
     */
    public boolean canPlay() { return isACall || (!this.isBatteryBell || this.isBatteryBell && this.online && this.isCharging); }

    public boolean isOnline() {
        // Calls and local devices count as online; a battery bell counts only while charging and
        // online; any other device uses its online flag.
        return isACall || isLocalDevice ? true : this.isBatteryBell ? this.isCharging ? this.online : false : this.online;
    }

    /**
     * True for local devices and for users who are not the owner.
     */
    public boolean hasNoSharedUsers() { return this.isLocalDevice || false == this.isDeviceOwner; }

    /**
     * Creates the cache directory if it is missing and reports whether that worked; File.mkdir
     * creates only the last level, so a missing parent gives false.
     */
    public boolean canCache() {
        if (TextUtils.isEmpty(mediaCacheDir)) return false;
        File cache = new File(mediaCacheDir);
        if (cache.exists() == false) return cache.mkdir();
        return true;
    }

    /**
     * Builds "<cacheDir>/<serial>-<millis>.<type>" inside the cache directory, and trimFile
     * removes the directory part again. MediaType is dereferenced, so it must not be null here.
     */
    public String genFilePath(NVTMediaType MediaType) {
        return String.format("%s%s%s-%d.%s",
                mediaCacheDir, File.separator, serialNumber, System.currentTimeMillis(), MediaType.TYPE);
    }

    /**
     * Same name without the directory; a null type becomes UNKNOWN.
     */
    public String genFileName(NVTMediaType MediaType) {
        if (MediaType == null) MediaType = NVTMediaType.UNKNOWN;
        return String.format(Locale.getDefault(),
                "%s-%d.%s",
                serialNumber, System.currentTimeMillis(), MediaType.TYPE);
    }

    /**
     * Removes "<cacheDir>/" to leave the bare file name of a path made by genFilePath. An empty
     * path gives null, and a path elsewhere comes back unchanged; String.replace removes every
     * occurrence.
     */
    public String trimFile(String absPath) {
        if (TextUtils.isEmpty(absPath)) return null;
        return absPath.replace(String.format("%s%s", mediaCacheDir, File.separator), "");
    }
}
