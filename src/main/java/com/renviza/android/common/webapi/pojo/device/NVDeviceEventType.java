package com.renviza.android.common.webapi.pojo.device;

/**
 * Mapped from integers by ordinal wherever a NUMBER_INT shape is used, so new constants must only
 * be appended at the end.
 */
public enum NVDeviceEventType {
    MOTION,  /*<<动态报警*/
    TH,          /*<<温湿度*/
    NOISE,       /*<<噪音*/
    SP,          /*<<喊话*/
    NEW_MOTION,  /*<<新动态检测*/
    NEW_TH,      /*<<新温湿度*/
    NEW_NOISE,  	/*<<新噪音检测*/
    PLAY,             /*<<开始点播*/
    UPDATE_FIRMWARE,  /*<<更新固件*/
    DOOR_BELL,        /*<<门铃通信消息*/
    CAMERA_LOG,      /*<<摄像机日志上传*/
    CAMERA_DATA,     /*<<摄像机数据上传*/
    TIME_ALBUM,      /*<<时刻*/
    DOOR_BELL_V2,    /*<<门铃通信消息*/
    BATTERY_POWER,   /*<<电池电量*/
    DELETE_NEW_MOTION, /*<<删除录像*/
    DELETE_TIME_ALBUM, /*<<删除时刻*/
    VOICE_MESSAGE,  /*<<留言*/
    CONFIRM_VOICE_MESSAGE,  /*<<接听留言*/
    START_VIDEO_DETECTION,  /*<<开始 Video Detection */
    STOP_VIDEO_DETECTION,   /*<<停止 Video Detection */
    START_DOOR_BELL_V3,			/*<<开始门铃三代*/
    STOP_DOOR_BELL_V3,			/*<<结束门铃三代*/

    STOP_FULL_RECORD,   /*<<关闭长录像*/
    START_FULL_RECORD,   /*<<开启长录像*/
    DEMOLITION_ALARM,   /*<<拆卸报警*/
    SMART_GUARD,   	/*<<智能安防开启*/
    SMART_GUARD_END	/*<<<智能安防关闭*/
}
