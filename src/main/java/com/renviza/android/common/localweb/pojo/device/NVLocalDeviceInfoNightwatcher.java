/*
 * Holds a time zone string and an SD card start time, both set through the only constructor.
 */
package com.renviza.android.common.localweb.pojo.device;

public class NVLocalDeviceInfoNightwatcher {
    public String timezone;
    public long sdCardStartTime;

    public NVLocalDeviceInfoNightwatcher(String timezone, long sdCardStartTime) {
        this.timezone = timezone;
        this.sdCardStartTime = sdCardStartTime;
    }
}
