/*
 * Three-value enum, UNKNOWN, NEED_VERIFY and ALREADY_VERIFIED, with no attached codes.
 */
package com.renviza.android.common.localweb.pojo.device.motion;

public enum MotionCallVerificationStatus {
    UNKNOWN, NEED_VERIFY, ALREADY_VERIFIED
}
