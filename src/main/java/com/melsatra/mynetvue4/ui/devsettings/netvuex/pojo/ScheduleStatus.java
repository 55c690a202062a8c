/*
 * Integer status codes for schedules; the schedule presenter stamps NORMAL on newly created
 * schedules.
 */
package com.melsatra.mynetvue4.ui.devsettings.netvuex.pojo;

public class ScheduleStatus {

    /**
     * The three codes are 0, 1 and 2; no other values are defined here.
     */
    public static final int NORMAL              = 0;
    public static final int USED                = 1;
    public static final int LOCKED              = 2;
}
