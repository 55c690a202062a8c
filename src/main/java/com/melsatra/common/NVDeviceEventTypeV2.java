package com.melsatra.common;

import com.renviza.android.common.webapi.pojo.device.NVDeviceEventType;

/**
 * Event types with integer codes; most codes follow the ordinals of `NVDeviceEventType`.
 *
 * So when post an event with a new event type, new event type SHOULD ADD HERE.
 *
 */
public enum NVDeviceEventTypeV2 {
    /**
     * Codes taken from NVDeviceEventType use its ordinals, so reordering that enum changes these
     * codes.
     */
    UNKNWON(-1),
    MOTION(NVDeviceEventType.MOTION),
    TH(NVDeviceEventType.TH),
    NOISE(NVDeviceEventType.NOISE),
    SP(NVDeviceEventType.SP),
    NEW_MOTION(NVDeviceEventType.NEW_MOTION),
    NEW_TH(NVDeviceEventType.NEW_TH),
    NEW_NOISE(NVDeviceEventType.NEW_NOISE),
    PLAY(NVDeviceEventType.PLAY),
    UPDATE_FIRMWARE(NVDeviceEventType.UPDATE_FIRMWARE),
    DOOR_BELL(NVDeviceEventType.DOOR_BELL),
    CAMERA_LOG(NVDeviceEventType.CAMERA_LOG),
    CAMERA_DATA(NVDeviceEventType.CAMERA_DATA),
    TIME_ALBUM(NVDeviceEventType.TIME_ALBUM),
    DOOR_BELL_V2(NVDeviceEventType.DOOR_BELL_V2),
    BATTERY_POWER(NVDeviceEventType.BATTERY_POWER),
    DELETE_NEW_MOTION(NVDeviceEventType.DELETE_NEW_MOTION),
    DELETE_TIME_ALBUM(NVDeviceEventType.DELETE_TIME_ALBUM),
    VOICE_MESSAGE(NVDeviceEventType.VOICE_MESSAGE),
    CONFIRM_VOICE_MESSAGE(NVDeviceEventType.CONFIRM_VOICE_MESSAGE),
    START_VIDEO_DETECTION(NVDeviceEventType.START_VIDEO_DETECTION),
    STOP_VIDEO_DETECTION(NVDeviceEventType.STOP_VIDEO_DETECTION),
    START_DOOR_BELL_V3(NVDeviceEventType.START_DOOR_BELL_V3),
    STOP_DOOR_BELL_V3(NVDeviceEventType.STOP_DOOR_BELL_V3),
    STOP_FULL_RECORD(NVDeviceEventType.STOP_FULL_RECORD),
    START_FULL_RECORD(NVDeviceEventType.START_FULL_RECORD),
    DEMOLITION_ALARM(NVDeviceEventType.DEMOLITION_ALARM),
    //SMART GUARD
    SMART_GUARD_CALL(26),
    SMART_GUARD_DELIVER(27),
    SMART_GUARD_OPEN_DOOR(28),
    SMART_GUARD_LEAVE_MESSAGE(29);

    public final int CODE;

    NVDeviceEventTypeV2(int code) {
        this.CODE = code;
    }

    NVDeviceEventTypeV2(NVDeviceEventType eventType) {
        // A null event type maps to the same code as UNKNWON.
        this.CODE = null != eventType ? eventType.ordinal() : -1;
    }

    /**
     * create E instance direct from intenger code
     *
     * @param code the int represent of event type
     *
     *@return the instance match code, or `UNKNWON` when no one match it
     */
    public static NVDeviceEventTypeV2 parse(int code) {
        for (NVDeviceEventTypeV2 event : NVDeviceEventTypeV2.values()) {
            if (event.CODE == code) return event;
        }
        return UNKNWON;
    }

    /**
     * copy code value from NVDeviceEventType
     *
     * @return the instance match code, or `UNKNWON` when no one match it
     */
    public static NVDeviceEventTypeV2 parse(NVDeviceEventType eventType) {
        // Rejects any ordinal greater than values().length - 2, which is 28 with the 30 constants
        // here. Constants added to this enum raise that bound.
        if (null == eventType || eventType.ordinal() > NVDeviceEventTypeV2.values().length - 2) return UNKNWON;
        for (NVDeviceEventTypeV2 event : NVDeviceEventTypeV2.values()) {
            if (event.CODE == eventType.ordinal()) return event;
        }
        return UNKNWON;
    }

    public static NVDeviceEventType rollBack(NVDeviceEventTypeV2 type) {
        // MOTION is the fallback for null, UNKNWON, and codes with no matching ordinal, such as
        // the SMART_GUARD codes.
        if ( null == type || UNKNWON == type ) return NVDeviceEventType.MOTION;

        for ( NVDeviceEventType event : NVDeviceEventType.values() ) {
            if ( event.ordinal() == type.CODE )
                return event;
        }
        return NVDeviceEventType.MOTION;
    }
}
