/*
 * Four time album modes with OFF declared first; the constants carry no minute values.
 */
package com.renviza.android.client.enums;

public enum TIME_ALBUM_MODE {
    OFF, TEN_MINS, TWENTY_MINS, THIRTY_MINS
}
