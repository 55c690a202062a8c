package com.melsatra.mynetvue4.ui.history.pojo;

/**
 * Where an event's video file stands on this phone.
 */
public enum EventStatus {
    NEED_DOWNLOAD,
    DOWNLOADING,
    DOWNLOADED
}
