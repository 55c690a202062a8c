/*
 * One motion alarm as shown in the list: which device raised it, its formatted date and time, the
 * picture bucket and key, the alarm id, and the raw alert time used for sorting and for opening
 * event screens.
 */
package com.melsatra.mynetvue4.ui.menu.motion.item;

public class RenvizaMotionEvent {

    public String mSerialNumber;
    public String mDeviceName;
    public String mDate;
    public String mTime;
    public String mBucket;
    public String mKey;
    public String mAlarmId;
    public boolean mIsMyDevice;
    /**
     * Epoch milliseconds, the value the requester passes to new Date for formatting.
     */
    public long mAlertTime;




    public RenvizaMotionEvent(String serialNumber, String deviceName, String date, String Time, String bucket, String key,
                             String alarmId, boolean bool, long alertTime) {
        mSerialNumber = serialNumber;
        mDate = date;
        mTime = Time;
        mBucket = bucket;
        mKey = key;
        mAlarmId = alarmId;
        mIsMyDevice = bool;
        mDeviceName = deviceName;
        mAlertTime = alertTime;

    }

}
