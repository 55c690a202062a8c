package com.melsatra.mynetvue4.ui.history.pojo;

/**
 * The description JSON of a motion event; public fields, filled by name.
 */
public class MotionEventDescription {

    public String alarmID;
}
