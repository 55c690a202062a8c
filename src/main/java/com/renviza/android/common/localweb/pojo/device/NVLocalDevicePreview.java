/*
 * Carries a serial number, a picture reference with its alert time, a start time, an end time and
 * a count as Jackson-mapped fields; the no-argument constructor lets Jackson create instances,
 * while the full constructor sets all six fields in order.
 */
package com.renviza.android.common.localweb.pojo.device;

import com.fasterxml.jackson.annotation.JsonProperty;

public class NVLocalDevicePreview {

    @JsonProperty("serialNumber")
    public String serialNumber;
    @JsonProperty("pic")
    public String pic;
    @JsonProperty("alertTime")
    public long alertTime;
    @JsonProperty("startTime")
    public long startTime;
    @JsonProperty("endTime")
    public long endTime;
    @JsonProperty("count")
    public int count;

    public NVLocalDevicePreview() { }

    /**
     * @param serialNumber  device SN
     */
    public NVLocalDevicePreview(String serialNumber, String pic, long alertTime, long startTime, long endTime, int count) {
        this.serialNumber = serialNumber;
        this.pic          = pic;
        this.alertTime    = alertTime;
        this.startTime    = startTime;
        this.endTime      = endTime;
        this.count        = count;
    }
}
