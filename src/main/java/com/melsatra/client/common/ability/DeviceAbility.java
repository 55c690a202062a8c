/*
 * Holds one device's parsed capability flags and answers feature questions from them. The
 * constructor runs the JSON string through AbilityUtils four times, once each for the CN, CN2, VI
 * and TCL fields. Each can* or is* method then looks up one bit key in one of the resulting maps.
 * Keys not present read false, so false is the default answer to every query.
 */
package com.melsatra.client.common.ability;

import android.text.TextUtils;
import android.util.SparseBooleanArray;

public class DeviceAbility {
    /**
     * These start as empty maps, so a null or empty ability string leaves every query false. They
     * become null when AbilityUtils fails to parse the string, which is why each getter checks for
     * null.
     */
    SparseBooleanArray mCNAbility = new SparseBooleanArray();     /* 基础Nvc 能力集 */
    SparseBooleanArray mCN2Ability = new SparseBooleanArray();     /* 扩展Nvc 能力集 */
    SparseBooleanArray mVIAbility = new SparseBooleanArray();     /* 视频能力集 */
    SparseBooleanArray mTCLAbility = new SparseBooleanArray();     /* TCL能力集 */
    /**
     * Example: {"CN":64,"VI":32} makes canPTZ and canFlip true; CN2 is absent, so every CN2-based
     * query is false.
     */
    public DeviceAbility(String ability) {
        if (!TextUtils.isEmpty(ability)) {
            mCNAbility = AbilityUtils.analyseDeviceCNAbility(ability, "CN");
            // CN2 goes through the same parser as CN, so it is keyed by the same 32 single-bit
            // values; the NVC2 constants and NVC_RING_CALL_CAP are looked up here.
            mCN2Ability = AbilityUtils.analyseDeviceCNAbility(ability, "CN2");
            mVIAbility = AbilityUtils.analyseDeviceVIAbility(ability);
            mTCLAbility = AbilityUtils.analyseDeviceTCLAbility(ability);
        }
    }

    /**
     * Returns the CN map field itself, which is null after a failed parse.
     */
    public SparseBooleanArray getAbility() {
        return mCNAbility;
    }

    /**
     * 是否有PTZ
     * */
    public boolean canPTZ() {
        return mCNAbility != null && mCNAbility.get(AbilityUtils.NVC_PTZ_CAP);
    }

    /**
     * 是否有motion
     * */
    public boolean canMotion() {
        return mCNAbility != null && mCNAbility.get(AbilityUtils.NVC_MD_CAP);
    }

    /**
     * 是否有声音打开按键
     * */
    public boolean canAudioOpen() {
        return mCNAbility != null && mCNAbility.get(AbilityUtils.NVC_AUDIO_CAP);
    }

    /**
     * 是否支持切换码流
     * */
    public boolean canVideoSelect() {
        return mCNAbility != null && mCNAbility.get(AbilityUtils.NVC_SWITCH_STREAM_CAP);
    }

    /**
     * 是否有照明
     * */
    public boolean canLight() {
        return mCNAbility != null && mCNAbility.get(AbilityUtils.NVC_NL_CAP);
    }

    /**
     * 是否可以翻转画面
     * */
    public boolean canFlip() {
        return mVIAbility != null && mVIAbility.get(AbilityUtils.VIC_FLIP);
    }

    /* 是否有鱼眼 */
    public boolean canFish(){
        return mCNAbility != null && mCNAbility.get(AbilityUtils.NVC_FISHEYE_CAP);
    }

    /* 是否有双工音频 */
    public boolean canTwoWay() {
        return mCNAbility != null && mCNAbility.get(AbilityUtils.NVC_TWOWAY_AUDIO_CAP);
    }

    /* 是否有电池电量 */
    public boolean canBattery() {
        return mCNAbility != null && mCNAbility.get(AbilityUtils.NVC_BATTERY_CAP);
    }

    /* 是否有向设备询问 */
    public boolean canTalk() {
        return mCNAbility != null && mCNAbility.get(AbilityUtils.NVC_TALK_CAP);
    }

    /* 是否有语音留言 */
    public boolean canLeaveVoiceMessage() {
        return mCNAbility != null && mCNAbility.get(AbilityUtils.NVC_VOICE_MSG_CAP);
    }

    /* 是否有电池设备 */
    public boolean isBatteryPowered() {
        return mCNAbility != null && mCNAbility.get(AbilityUtils.NVC_BATTERY_CAP);
    }

    /* 是否有门锁 */
    public boolean canLock() {
        return mCNAbility != null && mCNAbility.get(AbilityUtils.NVC_DOORLOCK_CAP);
    }

    /* 是否有回放 */
    public boolean canReplay() {
        return mCNAbility != null && mCNAbility.get(AbilityUtils.NVC_LOCAL_STORE_CAP);
    }

    /* 是否有喇叭音量设置 */
    public boolean canVolumeSet() {
        return mCNAbility != null && mCNAbility.get(AbilityUtils.NVC_SPEAKER_VOLUME_CAP);
    }

    /* 是否支持门铃  部分门铃不支持*/
    public boolean isDoorBell() {
        return mCN2Ability != null && mCN2Ability.get(AbilityUtils.NVC_RING_CALL_CAP);
    }

    /* 是否支持动态检测灵敏度设置 */
    public boolean canSensitivitySet() {
        return mCN2Ability != null && mCN2Ability.get(AbilityUtils.NVC2_MD_SENSITIVITY_CAP);
    }

    /* 是否支持开启手动曝光 */
    public boolean canManualExposure() {
        return mCN2Ability != null && mCN2Ability.get(AbilityUtils.NVC2_MANUAL_EXPOSURE_CAP);
    }

    /* 是否支持动态检测区域选择 */
    public boolean canMDZoneSelect() {
        return mCN2Ability != null && mCN2Ability.get(AbilityUtils.NVC2_MD_ZONE_CAP);
    }

    /* 是否支持连续录制 */
    public boolean canFullRecord() {
        return mCN2Ability != null && mCN2Ability.get(AbilityUtils.NVC2_FULL_RECORD_CAP);
    }

    /* 是否支持照明按时间开启 */
    public boolean canLightPIRTimeSet() {
        return mCN2Ability != null && mCN2Ability.get(AbilityUtils.NVC2_YMLIGHT_PIR_CAP);
    }

    /* 是否支持响铃录像 */
    public boolean canRingRecord() {
        return mCNAbility != null && mCNAbility.get(AbilityUtils.NVC_RING_RECORD_CAP);
    }

    /* 是否支持smart link */
    public boolean canSmarkLink() {
        return mCNAbility != null && mCNAbility.get(AbilityUtils.NVC_SMARTLINK_CAP);
    }

    /* 是否支持照明手动开启 */
    public boolean canLightManualTimeSet() {
        return mCN2Ability != null && mCN2Ability.get(AbilityUtils.NVC2_YMLIGHT_MANUAL_CAP);
    }

    /* 是否支持安心守护 */
    public boolean canSmartGuard() {
        return mCN2Ability != null && mCN2Ability.get(AbilityUtils.NVC2_SMART_GUARD_CAP);
    }

    /* 是否支持回音消除的设置 */
    public boolean canEchoShow() {
        return mCN2Ability != null && mCN2Ability.get(AbilityUtils.NVC2_ECHO_SHOW_CAP);
    }

    /* 是否支持voice持续时间的设置 */
    public boolean canChimeDurationSet() {
        return mCN2Ability != null && mCN2Ability.get(AbilityUtils.NVC2_CHIME_DURATION_CAP);
    }
}
