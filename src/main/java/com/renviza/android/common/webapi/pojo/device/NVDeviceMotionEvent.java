/*
 * Motion event with a text ID, filled either by Jackson or by a constructor that reads a raw
 * string according to a protocol number.
 */
package com.renviza.android.common.webapi.pojo.device;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NVDeviceMotionEvent {

    @JsonProperty("ID")
    public String eventID;

    @JsonProperty("time")
    public long time;

    @JsonProperty("type")
    public int type;

    @JsonProperty("bucket")
    public String bucket;

    @JsonProperty("keys")
    public String[] keys;

    @JsonProperty("prot")
    public int prot;

    public NVDeviceMotionEvent() {}

    /**
     * The protocol is copied into type and prot. 0 wraps the string as one key under a fixed
     * bucket, and 4 splits "b:k1;k2" into "b" and ["k1","k2"]. eventID stays null.
     */
    public NVDeviceMotionEvent(String eventData, int protocol) {
        type = protocol;
        prot = protocol;
        if (type == 0) {
            // S3
            bucket = "mynetvue-motioncapture-us";
            keys = new String[1];
            keys[0] = eventData;
        } else if (type == 4){
            // "bucket:key1;key2;..."
            String[] params = eventData.split(":");
            bucket = params[0];
            keys = params[1].split(";");
        }
    }
}
