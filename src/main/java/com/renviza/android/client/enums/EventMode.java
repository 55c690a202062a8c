/*
 * Two event mode constants, ALARM and TIME_ALBUM, with no codes.
 */
package com.renviza.android.client.enums;

public enum EventMode {
    ALARM, TIME_ALBUM
}
