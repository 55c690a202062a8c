/*
 * Names the two kinds of history entry: motions and rings.
 */
package com.melsatra.mynetvue4.ui.history.pojo;

public enum HistoryItemType {
    MOTIONS,
    RINGS;
}
