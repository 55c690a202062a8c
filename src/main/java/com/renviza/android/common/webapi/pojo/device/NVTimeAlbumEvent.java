/*
 * Holds the same bucket and key list as NVTimeAlbum, without its type, count, device and time
 * fields; it can also be parsed from a "bucket:keys" string.
 */
package com.renviza.android.common.webapi.pojo.device;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NVTimeAlbumEvent {

    public NVTimeAlbumEvent() {
    }

    // 格式为 "bucket:key1;key2;..."
    public NVTimeAlbumEvent(String encodedString) {
        // The input needs at least one colon followed by text: "b1:k1;k2" yields bucket b1 and
        // keys [k1, k2].
        String[] parts = encodedString.split(":");
        this.bucket = parts[0];

        this.keys = parts[1].split(";");
    }

    @JsonProperty("bucket")
    public String bucket;

    @JsonProperty("keys")
    public String[] keys;
}
