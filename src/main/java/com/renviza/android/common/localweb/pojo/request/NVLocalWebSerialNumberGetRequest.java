/*
 * Holds query parameters for a serial-number lookup. Each withX call assigns one field and returns
 * the same instance, so calls can be chained, and plain getters read the values back.
 */
package com.renviza.android.common.localweb.pojo.request;

public class NVLocalWebSerialNumberGetRequest {

    private int limit;

    /**
     * Fields that are never set keep Java defaults, zero for the numbers and null for the strings,
     * so a request built without withStartKey carries a null startKey.
     */
    private String startKey;

    private String serialNumber;

    private long startTime;

    private long endTime;

    private long deviceID;

    public int getLimit() {
        return limit;
    }

    /**
     * Returns this rather than a copy, so new
     * NVLocalWebSerialNumberGetRequest().withLimit(20).withSerialNumber(sn) sets both fields on
     * one object.
     */
    public NVLocalWebSerialNumberGetRequest withLimit(int limit) {
        this.limit = limit;
        return this;
    }

    public String getStartKey() {
        return startKey;
    }

    public NVLocalWebSerialNumberGetRequest withStartKey(String startKey) {
        this.startKey = startKey;
        return this;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public NVLocalWebSerialNumberGetRequest withSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
        return this;
    }

    public long getStartTime() {
        return startTime;
    }

    public NVLocalWebSerialNumberGetRequest withStartTime(long startTime) {
        this.startTime = startTime;
        return this;
    }

    public long getEndTime() {
        return endTime;
    }

    public NVLocalWebSerialNumberGetRequest withEndTime(long endTime) {
        this.endTime = endTime;
        return this;
    }

    public long getDeviceID() {
        return deviceID;
    }

    public NVLocalWebSerialNumberGetRequest withDeviceID(long deviceID) {
        this.deviceID = deviceID;
        return this;
    }
}
