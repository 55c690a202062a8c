/*
 * Alarm record that Jackson reads from JSON, or that is built from a raw alarm string laid out
 * according to a protocol number.
 */
package com.renviza.android.common.webapi.pojo.device;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NVDeviceAlarmInfo {

    @JsonProperty("deviceID")
    public long deviceID;

    @JsonProperty("date")
    public long date;

    @JsonProperty("time")
    public long time;

    @JsonProperty("count")
    public int count;

    @JsonProperty("type")
    public int type;

    @JsonProperty("bucket")
    public String bucket;

    @JsonProperty("keys")
    public String[] keys;

    public NVDeviceAlarmInfo() {}

    /**
     * Protocol 0 stores the whole string as the only key under a fixed bucket. Protocol 4 splits
     * "b:k1;k2" into bucket "b" and keys ["k1","k2"]. Any other value leaves bucket and keys null.
     */
    public NVDeviceAlarmInfo(String alarmData, int protocol) {
        type = protocol;
        if (type == 0) {
            // S3
            bucket = "mynetvue-motioncapture-us";
            keys = new String[1];
            keys[0] = alarmData;
        } else if (type == 4){
            // "bucket:key1;key2;..."
            String[] params = alarmData.split(":");
            // If the string has no colon, params[1] throws ArrayIndexOutOfBoundsException.
            bucket = params[0];
            keys = params[1].split(";");
        }
    }
}
