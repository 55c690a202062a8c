package com.melsatra.mynetvue4.utils;

/**
 * Sound of a ring call notification: the system ringtone (with vibration), none, or the default
 * notification sound.
 */
public enum RingCallNoticeSound {
    RINGTONE,
    NONE,
    DEFAULT
}
