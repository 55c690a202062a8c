/*
 * Shared motion call constants, including the plan-change request code.
 */
package com.melsatra.mynetvue4.ui.devsettings.motioncall.pojo;

public class MotionCallConstant {
    public static final String EMPTY_STRING = "";
    public static final int CHANGE_MOTION_CALL_PLAN_REQUEST_CODE = 1;
}
