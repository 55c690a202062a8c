/*
 * Turns a device's capability JSON into per-feature boolean lookups. Each public analyseDevice
 * method parses the string and reads one integer field, using 0 when the field is absent. It then
 * makes sure the three shared key sets are filled and records, for every key in the matching set,
 * whether all of that key's bits are set in the integer. The key sets are static, shared across
 * threads and filled once, on first use, by initAbilitySet. Code that calls the analyse*Ability
 * helpers directly must have triggered that fill first, or the array it passes in gets nothing
 * added.
 */
package com.melsatra.client.common.ability;

import android.util.SparseBooleanArray;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class AbilityUtils {
    /**
     * Keys for both the CN and CN2 fields. The NVC constants cover all 32 single bits, and every
     * NVC2 value repeats one of them, so the set ends up with 32 entries and any single-bit CN2
     * flag can be looked up as well.
     */
    private static final Set<Integer> nvcAbilitySet = Collections.synchronizedSet(new HashSet<Integer>());   /* 用于基本功能解析 */
    private static final Set<Integer> vicAbilitySet = Collections.synchronizedSet(new HashSet<Integer>());   /* 用于视频处理能力解析 */
    private static final Set<Integer> tclAbilitySet = Collections.synchronizedSet(new HashSet<Integer>());   /* 用于TCL能力解析 */

    /**
     * Each NVC constant is one bit of the integer under "CN"; together they run from bit 0 to bit
     * 31.
     */
    public static int  NVC_VIDEO_CAP = 0x00000001;     /* 是否支持视频 */
    public static int  NVC_AUDIO_CAP = 0x00000002;     /* 是否支持音频上传 */
    public static int  NVC_TALK_CAP = 0x00000004;      /* 是否支持双工语音 */
    public static int  NVC_SNAP_CAP = 0x00000008;      /* 是否支持截屏 */
    public static int  NVC_ETH_CAP = 0x00000010;       /* 是否支持有线网络 */
    public static int  NVC_WIFI_CAP = 0x00000020;      /* 是否支持无线网络 */
    public static int  NVC_PTZ_CAP = 0x00000040;       /* 是否支持 云台控制 */
    public static int  NVC_QRCODE_WIFI_CFG_CAP = 0x00000080;   /* 是否支持 二维码无线配置 */
    public static int  NVC_MUSIC_WIFI_CFG_CAP = 0x00000100;    /* 是否支持 音频无线配置 */
    public static int  NVC_IRC_CAP = 0x00000200;       /* 是否支持 断红外消滤 */
    public static int  NVC_NL_CAP = 0x00000400;        /* 是否支持 夜灯 */
    public static int  NVC_TH_CAP = 0x00000800;        /* 是否支持 温湿度 */
    public static int  NVC_VMASK_CAP = 0x00001000;     /* 是否支持 局部编码隐私 */
    public static int  NVC_OSD_CAP = 0x00002000;       /* 是否支持 OSD放置 */
    public static int  NVC_MD_CAP = 0x00004000;        /* 是否支持 运动检测 */
    public static int  NVC_OD_CAP = 0x00008000;        /* 是否支持 侵入检测 */
    public static int  NVC_DI_CAP = 0x00010000;        /* 是否支持 告警输入 */
    public static int  NVC_DO_CAP = 0x00020000;        /* 是否支持 报警输出 */
    public static int  NVC_RTSP_CAP = 0x00040000;      /* 是否开启rtsp服务 */
    public static int  NVC_UPNP_CAP = 0x00080000;      /* 是否开启NNAT服务 */
    public static int  NVC_LOCAL_STORE_CAP = 0x00100000;   /* 是否支持本地存储 */
    public static int  NVC_CLOUD_STORE_CAP = 0x00200000;   /* 是否支持云存储 */
    public static int  NVC_PLAY_AUDIO_CAP = 0x00400000;    /* 是否支持播放音频 */

    public static int  NVC_SWITCH_STREAM_CAP = 0x00800000;   /* 是否支持清晰度切换 */
    public static int  NVC_TWOWAY_AUDIO_CAP = 0x01000000;    /* 是否支持双工音频 */
    public static int  NVC_DOORLOCK_CAP = 0x02000000;    /* 是否支持锁门 */
    public static int  NVC_SPEAKER_VOLUME_CAP = 0x04000000;    /* 是否支持speaker音量调节 */
    public static int  NVC_VOICE_MSG_CAP = 0x08000000;   /* 是否支持语音留言 */
    public static int  NVC_FISHEYE_CAP = 0x10000000;    /* 是否支持鱼眼校正 */

    public static int  NVC_SMARTLINK_CAP = 0x20000000;    /* 是否支持SmartLink */
    public static int  NVC_BATTERY_CAP = 0x40000000;    /* 是否支持电池供电 */

    /**
     * Bit 31 written as an int literal is negative (Integer.MIN_VALUE); judgeAbility still matches
     * it, because the AND keeps only the sign bit.
     */
    public static int  NVC_RING_RECORD_CAP =  0x80000000;   /* 是否支持门铃的赞加录像 */

    /**
     * Same value as NVC_TALK_CAP; DeviceAbility reads it from the CN2 map, where key 4 exists only
     * because NVC_TALK_CAP put it into the shared key set.
     */
    public static int  NVC_RING_CALL_CAP = 0x00000004;   /* 是否支持门铃呼叫 */

    /**
     * NVC2 bits come from the "CN2" field and reuse the low bit values of the NVC ones, so a
     * number is only meaningful together with the map it is looked up in.
     */
    public static int  NVC2_FULL_RECORD_CAP = 0x1;    /* 是否支持连续录制 */
    public static int  NVC2_MANUAL_EXPOSURE_CAP = 0x2;    /* 是否支持手动曝光 */
    public static int  NVC2_MD_SENSITIVITY_CAP = 0x8;    /* 是否支持动态检测灵敏度 */
    public static int  NVC2_MD_ZONE_CAP =  0x10;   /* 是否支持动态检测区域选择 */
    public static int  NVC2_YMLIGHT_PIR_CAP = 0x20;   /* 是否支持夜灯按时间开启 */
    public static int  NVC2_YMLIGHT_MANUAL_CAP = 0x40;   /* 是否支持夜灯手动开关 */
    public static int  NVC2_SMART_GUARD_CAP = 0x80;   /* 是否支持安心守护 */
    public static int  NVC2_ECHO_SHOW_CAP = 0x100;   /* 是否支持回音消除开关 */
    public static int  NVC2_CHIME_DURATION_CAP = 0x200;   /* 是否支持持续时间设置 */



    /**
     * VIC bits are read from the "VI" field and kept in a separate key set from the NVC ones.
     */
    public static int  VIC_BRIGHTNESS = 0x00000001;    /* 是否支持亮度调节 */
    public static int  VIC_CONTRAST = 0x00000002;      /* 是否支持对比度调节 */
    public static int  VIC_SATURATION = 0x00000004;    /* 是否支持饱和度调节 */
    public static int  VIC_HUE = 0x00000008;           /* 是否支持色彩调节 */
    public static int  VIC_MIRROR = 0x00000010;        /* 是否支持镜像反转 */
    public static int  VIC_FLIP = 0x00000020;          /* 是否支持垂直反转 */
    public static int  VIC_PWDFREQ = 0x00000040;       /* 是否支持电源频率 */

    public static int  TCL_BROADCAST_ALARM = 0x00000001;       /* 是否支持闹钟操作 */


    /* 初始化 能力集，用于解析操作 */
    public static void initAbilitySet(){
        // Check and fill happen under the set's own lock, so a second concurrent caller waits and
        // then sees the set non-empty instead of filling it again.
        synchronized (nvcAbilitySet) {
            if (nvcAbilitySet.isEmpty()) {
                initNvcAbilitySet();
            }
        }

        synchronized (vicAbilitySet) {
            if (vicAbilitySet.isEmpty()) {
                initVicAbilitySet();
            }
        }

        synchronized (tclAbilitySet){
            if(tclAbilitySet.isEmpty()){
                initTclAbilitySet();
            }
        }
    }

    public static void initNvcAbilitySet() {
        nvcAbilitySet.add(NVC_VIDEO_CAP);
        nvcAbilitySet.add(NVC_AUDIO_CAP);
        nvcAbilitySet.add(NVC_TALK_CAP);
        nvcAbilitySet.add(NVC_SNAP_CAP);
        nvcAbilitySet.add(NVC_ETH_CAP);
        nvcAbilitySet.add(NVC_WIFI_CAP);
        nvcAbilitySet.add(NVC_PTZ_CAP);
        nvcAbilitySet.add(NVC_QRCODE_WIFI_CFG_CAP);
        nvcAbilitySet.add(NVC_MUSIC_WIFI_CFG_CAP);
        nvcAbilitySet.add(NVC_IRC_CAP);
        nvcAbilitySet.add(NVC_NL_CAP);
        nvcAbilitySet.add(NVC_TH_CAP);
        nvcAbilitySet.add(NVC_VMASK_CAP);
        nvcAbilitySet.add(NVC_OSD_CAP);
        nvcAbilitySet.add(NVC_MD_CAP);
        nvcAbilitySet.add(NVC_OD_CAP);
        nvcAbilitySet.add(NVC_DI_CAP);
        nvcAbilitySet.add(NVC_DO_CAP);
        nvcAbilitySet.add(NVC_RTSP_CAP);
        nvcAbilitySet.add(NVC_UPNP_CAP);
        nvcAbilitySet.add(NVC_LOCAL_STORE_CAP);
        nvcAbilitySet.add(NVC_CLOUD_STORE_CAP);
        nvcAbilitySet.add(NVC_PLAY_AUDIO_CAP);
        nvcAbilitySet.add(NVC_SWITCH_STREAM_CAP);
        nvcAbilitySet.add(NVC_TWOWAY_AUDIO_CAP);
        nvcAbilitySet.add(NVC_DOORLOCK_CAP);
        nvcAbilitySet.add(NVC_SPEAKER_VOLUME_CAP);
        nvcAbilitySet.add(NVC_VOICE_MSG_CAP);
        nvcAbilitySet.add(NVC_FISHEYE_CAP);
        nvcAbilitySet.add(NVC_SMARTLINK_CAP);
        nvcAbilitySet.add(NVC_BATTERY_CAP);
        nvcAbilitySet.add(NVC_RING_RECORD_CAP);

        // Each NVC2 value equals an NVC value already added, so these adds are duplicates the set
        // ignores.
        nvcAbilitySet.add(NVC2_FULL_RECORD_CAP);
        nvcAbilitySet.add(NVC2_MANUAL_EXPOSURE_CAP);
        nvcAbilitySet.add(NVC2_MD_SENSITIVITY_CAP);
        nvcAbilitySet.add(NVC2_MD_ZONE_CAP);
        nvcAbilitySet.add(NVC2_YMLIGHT_PIR_CAP);
        nvcAbilitySet.add(NVC2_YMLIGHT_MANUAL_CAP);
        nvcAbilitySet.add(NVC2_SMART_GUARD_CAP);
        nvcAbilitySet.add(NVC2_ECHO_SHOW_CAP);
        nvcAbilitySet.add(NVC2_CHIME_DURATION_CAP);
    }

    public static void initVicAbilitySet() {
        vicAbilitySet.add(VIC_BRIGHTNESS);
        vicAbilitySet.add(VIC_CONTRAST);
        vicAbilitySet.add(VIC_SATURATION);
        vicAbilitySet.add(VIC_HUE);
        vicAbilitySet.add(VIC_MIRROR);
        vicAbilitySet.add(VIC_FLIP);
        vicAbilitySet.add(VIC_PWDFREQ);
    }

    public static void initTclAbilitySet(){
        tclAbilitySet.add(TCL_BROADCAST_ALARM);
    }

    /**
     * Returns null when sp is null, is not valid JSON, or holds a value under item that getInt
     * cannot read as an int. A missing item gives 0, which yields a map with every key false
     * rather than null. Example: sp {"CN":72} with item "CN" gives 0x40 and 0x8 true and the other
     * 30 keys false.
     */
    public static SparseBooleanArray analyseDeviceCNAbility(String sp, String item) {
        if (sp != null) {
            try {
                JSONObject obj = new JSONObject(sp);
                int ability = 0;
                if(obj.has(item)){
                    ability = obj.getInt(item);
                }
                // Must run before the analyse step: with empty key sets the loop would add
                // nothing, and every later lookup would read false.
                initAbilitySet();
                SparseBooleanArray mAbilitySet = new SparseBooleanArray();
                analyseNvcAbility(mAbilitySet, ability);
                return mAbilitySet;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Same flow and null cases as analyseDeviceCNAbility, fixed to the "VI" field and the seven
     * VIC keys.
     */
    public static SparseBooleanArray analyseDeviceVIAbility(String sp) {
        if (sp != null) {
            try {
                JSONObject obj = new JSONObject(sp);
                int ability = 0;
                if(obj.has("VI")){
                    ability = obj.getInt("VI");
                }
                initAbilitySet();
                SparseBooleanArray mAbilitySet = new SparseBooleanArray();
                analyseVicAbility(mAbilitySet, ability);
                return mAbilitySet;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Same flow for the "TCL" field; only bit 0 is mapped.
     */
    public static SparseBooleanArray analyseDeviceTCLAbility(String sp) {
        if (sp != null) {
            try {
                JSONObject obj = new JSONObject(sp);
                int ability = 0;
                if(obj.has("TCL")){
                    ability = obj.getInt("TCL");
                }
                initAbilitySet();
                SparseBooleanArray mAbilitySet = new SparseBooleanArray();
                analyseTclAbility(mAbilitySet, ability);
                return mAbilitySet;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }


    /* 关联key~value 关系，用于后续 参数查询 */
    public static void analyseNvcAbility(SparseBooleanArray mAbilitySet, int ability){
        for(int key : nvcAbilitySet){
            mAbilitySet.put(key, judgeAbility(ability, key));
        }
    }

    /* 关联key~value 关系，用于后续 参数查询 */
    public static void analyseVicAbility(SparseBooleanArray mAbilitySet, int ability){
        for(int key : vicAbilitySet){
            mAbilitySet.put(key, judgeAbility(ability, key));
        }
    }

    public static void analyseTclAbility(SparseBooleanArray mAbilitySet, int ability){
        for(int key : tclAbilitySet){
            mAbilitySet.put(key, judgeAbility(ability, key));
        }
    }

    /* ability 中是否存在 item */
    public static boolean judgeAbility(int ability, int item){
        return (ability & item) == item;
    }
}
