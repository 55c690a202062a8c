/*
 * Event record read from JSON, or built from a raw event string and a protocol number. That number
 * is stored as both type and prot.
 */
package com.renviza.android.common.webapi.pojo.device;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NVDeviceEventV2 {

    @JsonProperty("ID")
    public long eventID;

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

    public NVDeviceEventV2() {}

    /**
     * Protocol 0 keeps the whole string as the sole key in a fixed bucket. Protocol 4 splits
     * "b:k1;k2" into bucket and keys. Other values leave both null, and eventID stays 0.
     */
    public NVDeviceEventV2(String event, int protocol) {
        type = protocol;
        prot = protocol;
        if (type == 0) {
            // S3
            bucket = "mynetvue-motioncapture-us";
            keys = new String[1];
            keys[0] = event;
        } else if (type == 4){
            // "bucket:key1;key2;..."
            String[] params = event.split(":");
            bucket = params[0];
            keys = params[1].split(";");
        }
    }
}
