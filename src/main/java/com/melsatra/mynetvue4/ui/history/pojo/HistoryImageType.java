package com.melsatra.mynetvue4.ui.history.pojo;

/**
 * How an event picture is fitted into its view.
 */
public enum HistoryImageType {
    NORMAL,
    CENTER_CROP,
    CENTER_INSIDE,
    ROUND_CORNER_CENTER_CROP
}
