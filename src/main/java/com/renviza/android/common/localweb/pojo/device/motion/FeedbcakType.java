/*
 * Two-value enum, UNKNOWN and MOTIONCALL, with no attached codes.
 */
package com.renviza.android.common.localweb.pojo.device.motion;

public enum FeedbcakType {
    UNKNOWN, MOTIONCALL
}
