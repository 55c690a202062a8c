/*
 * Constant defaults for device function settings. NVDeviceFunctionSetting.getDefault reads the
 * motion, SP, TH, local discovery, time album and alarm constants from this class. The remaining
 * constants, such as the zones, sensitivity and timer values, are not read there.
 */
package com.renviza.android.common.webapi.pojo.device.function;

import com.renviza.android.client.enums.ALARM_TIME_MODE;
import com.renviza.android.client.enums.TIME_ALBUM_MODE;

import java.util.Arrays;
import java.util.List;

/**
 * 设备功能设置默认值.
 */
public class NVDeviceFunctionSettingDefault {
    public static final boolean MD_ON = true;

    /**
     * Arrays.asList returns a fixed-size list of the twelve zone indices 0 through 11; set works
     * on it, but add or remove throws UnsupportedOperationException.
     */
    public static final List<Integer> MOTION_ZONES = Arrays.asList(
            0
            , 1
            , 2
            , 3
            , 4
            , 5
            , 6
            , 7
            , 8
            , 9
            , 10
            , 11);

    public static final String NO_MOTION_ZONES = "none";

    public static final int SENSITIVITY = 50;

    public static final boolean PIR_ON = true;

    public static final int PIR_TIMER_PARAM = 33;

    public static final boolean SMART_GUARD_ON = false;

    public static final boolean SP_ON = false;

    public static final boolean TH_ON = false;

    public static final int MINT = 0;

    public static final int MAXT = 0;

    public static final int MINH = 0;

    public static final int MAXH = 0;

    public static final boolean LOCAL_DISCOVERY_ON = false;

    public static final int MANUAL_TIMER_PARAM = 60;

    public static final TIME_ALBUM_MODE timeAlbumMode = TIME_ALBUM_MODE.THIRTY_MINS;

    public static final ALARM_TIME_MODE alarmTimeMode = ALARM_TIME_MODE.CUSTMISE;

    public static final String ALARM_PERIOD = "8:00-20:00";

    public static final boolean SUMMER_TIME_SWITCH = false;
}
