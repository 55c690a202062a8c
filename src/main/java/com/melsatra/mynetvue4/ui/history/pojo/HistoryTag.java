/*
 * Shared constants for the history code: integer page indexes and string keys used to name data
 * fields or passed values. The class holds only constants and no logic.
 */
package com.melsatra.mynetvue4.ui.history.pojo;

public class HistoryTag {

    /**
     * Page indexes are consecutive from zero in this order.
     */
    public final static int ALL_PAGE        = 0;
    public final static int MOTION_PAGE     = 1;
    public final static int RING_PAGE       = 2;

    public static final String DATE         = "date";
    /**
     * The key's value is the exact text "postion", and any lookup must use that same string.
     */
    public static final String POSTION      = "postion";
    public static final String TIMESTAMP    = "timestamp";
    public static final String DEVICE_ID    = "deviceId";
    public static final String MP4_PATH     = "mp4Path";
    public static final String ALARM_ID     = "alarmId";
    public static final String EVENT_DATETIME = "eventDateTime";
    public static final String EVENT_TIME   = "eventTime";
    public static final String EVENT_TYPE   = "eventType";
    public static final String EVENT        = "event";
    public static final String EVENTLIST    = "eventlist";
    public static final String DOORBELL_EVENT  = "doorbellevent";
    public static final String SERVICE_INFO   = "serviceInfo";
    public static final String ENDPOINT       = "endpoint";
    public static final String ACCESS_RIGHT   = "accessRight";
    public static final String DEVICE_NODE    = "deviceNode";
    public static final String FULL_VIDEO     = "full_video";

    /**
     * These keys name values for choosing the history type, the initial page and the time range.
     */
    public static final String HISTORY_TYPE = "historyType";
    public static final String FULL_VIDEO_VIEW = "full_video_view";
    /**
     * The value is the exact text "smart_guard_descrption", and matching relies on that spelling.
     */
    public static final String SMART_GUARD_DESCRISTION = "smart_guard_descrption";
    public static final String INITIAL_PAGE = "initialPage";
    public static final String HISTORY_END_TIME = "historyEndTime";
    public static final String HISTORY_START_TIME = "historyStartTime";
}
