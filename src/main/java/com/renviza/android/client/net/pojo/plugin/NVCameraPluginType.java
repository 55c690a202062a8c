/*
 * Enumerates camera plugin types, each tied to the parameter class that NVCameraPluginInfo
 * instantiates for it, and looks a type up by ordinal index, by parameter instance or by parameter
 * class. Every lookup falls back to UNKNOWN, whose mapClass is null, instead of returning null.
 * The ordinal doubles as the type code written to and read from JSON, so declaration order is part
 * of the data format.
 */
package com.renviza.android.client.net.pojo.plugin;

import com.renviza.android.client.net.pojo.plugin.params.NVCameraPluginParamAudio;
import com.renviza.android.client.net.pojo.plugin.params.NVCameraPluginParamDynamicExposure;
import com.renviza.android.client.net.pojo.plugin.params.NVCameraPluginParamFlip;
import com.renviza.android.client.net.pojo.plugin.params.NVCameraPluginParamLight;
import com.renviza.android.client.net.pojo.plugin.params.NVCameraPluginParamLock;
import com.renviza.android.client.net.pojo.plugin.params.NVCameraPluginParamLullaby;
import com.renviza.android.client.net.pojo.plugin.params.NVCameraPluginParamPTZ;
import com.renviza.android.client.net.pojo.plugin.params.NVCameraPluginParamSDCard;
import com.renviza.android.client.net.pojo.plugin.params.NVCameraPluginParamSyncTime;
import com.renviza.android.client.net.pojo.plugin.params.NVCameraPluginParamTH;
import com.renviza.android.client.net.pojo.plugin.params.NVCameraPluginParamTimeZone;
import com.renviza.android.client.net.pojo.plugin.params.NVCameraPluginParamVolume;
import com.renviza.android.client.net.pojo.plugin.params.NVCameraPluginParamWiFi;
import com.renviza.android.client.net.pojo.plugin.params.NVCameraPluginParamWiFiList;

import java.util.Arrays;
import java.util.List;

/**
 * 插件类型
 */
public enum NVCameraPluginType
{
    /**
     * 未知类型
     */
    UNKNOWN(null),

    /**
     * 音频
     */
    AUDIO(NVCameraPluginParamAudio.class),

    /**
     * 翻转
     */
    FLIP(NVCameraPluginParamFlip.class),

    /**
     * 灯
     */
    LIGHT(NVCameraPluginParamLight.class),

    /**
     * SD 卡
     */
    SDCARD(NVCameraPluginParamSDCard.class),

    /**
     * WiFi 信息
     */
    WIFI(NVCameraPluginParamWiFi.class),

    /**
     * 温湿度
     */
    TH(NVCameraPluginParamTH.class),

    /**
     * 云台
     */
    PTZ(NVCameraPluginParamPTZ.class),

    /**
     * 摇篮曲
     */
    LULLABY(NVCameraPluginParamLullaby.class),

    /**
     * WiFi 列表
     */
    WIFILIST(NVCameraPluginParamWiFiList.class),

    /**
     * 时间同步
     */
    SYNCTIME(NVCameraPluginParamSyncTime.class),

    /**
     * 时区
     */
    TIMEZONE(NVCameraPluginParamTimeZone.class),

    /**
     * 锁
     */
    LOCK(NVCameraPluginParamLock.class),
    /**
     * 音量
     */
    VOLUME(NVCameraPluginParamVolume.class),
    /**
     * 动态曝光
     */
    DYNAMIC_EXPOSURE(NVCameraPluginParamDynamicExposure.class),
    /**
     * Constants end here; inserting or reordering entries above shifts the ordinals of later types
     * and changes their JSON codes, while appending keeps existing codes.
     */
    ;

    /**
     * 映射类
     */
    public final Class<? extends NVCameraPluginParam> mapClass;

    /**
     * 构造函数
     * 
     * @param mapClass 映射类
     */
    private NVCameraPluginType(final Class<? extends NVCameraPluginParam> mapClass)
    {
        // Null only for UNKNOWN; NVCameraPluginInfo maps a null class to an entry without a param.
        this.mapClass = mapClass;
    }

    /**
     * 获取全部插件类型
     * 
     * @return 固定大小的列表
     */
    public static List<NVCameraPluginType> getAll()
    {
        // Arrays.asList over a fresh values() array gives a fixed-size list: set works, but add
        // and remove throw UnsupportedOperationException.
        return Arrays.asList(NVCameraPluginType.values());
    }

    /**
     * 根据索引获取
     * 
     * @param index 索引
     * @return 插件类型
     */
    public static NVCameraPluginType get(final int index)
    {
        // Valid indices run from 0 to 14 across the fifteen constants; for example 3 gives LIGHT,
        // while -1 or 15 gives UNKNOWN.
        if ((index >= 0) && (index < NVCameraPluginType.values().length))
        {
            return NVCameraPluginType.values()[index];
        }
        return NVCameraPluginType.UNKNOWN;
    }

    /**
     * 根据参数实例获取
     * 
     * @param param 参数实例
     * @return 插件类型
     */
    public static NVCameraPluginType get(final NVCameraPluginParam param)
    {
        if (param == null)
        {
            return NVCameraPluginType.UNKNOWN;
        }

        // Uses the runtime class, so a match needs the instance's class to be exactly one of the
        // mapped classes.
        return NVCameraPluginType.get(param.getClass());
    }

    /**
     * 根据参数类获取
     * 
     * @param param 参数类
     * @return 插件类型
     */
    public static NVCameraPluginType get(final Class<? extends NVCameraPluginParam> param)
    {
        if (param == null)
        {
            return NVCameraPluginType.UNKNOWN;
        }

        for (NVCameraPluginType t : NVCameraPluginType.values())
        {
            // Identity comparison: a subclass of a mapped parameter class does not match and falls
            // through to UNKNOWN.
            if (t.mapClass == param)
            {
                return t;
            }
        }

        return NVCameraPluginType.UNKNOWN;
    }
}
