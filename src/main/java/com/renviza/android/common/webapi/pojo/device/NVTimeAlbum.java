/*
 * Time-album record that Jackson fills through the no-arg constructor, or that is built from a
 * compact "bucket:keys" string, which sets only bucket and keys.
 */
package com.renviza.android.common.webapi.pojo.device;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NVTimeAlbum {

    public NVTimeAlbum() {
    }

    // 格式为 "bucket:key1;key2;..."
    public NVTimeAlbum(String encodedString) {
        // split(":") breaks at every colon, so only the text before the first colon becomes the
        // bucket; input with no colon has no parts[1], and the next step throws
        // ArrayIndexOutOfBoundsException.
        String[] parts = encodedString.split(":");
        this.bucket = parts[0];

        // "b1:k1;k2" gives keys [k1, k2], but "b1:" also has no parts[1], because split drops
        // trailing empty strings.
        this.keys = parts[1].split(";");
    }

    @JsonProperty("type")
    public int type;

    @JsonProperty("count")
    public int count;

    @JsonProperty("deviceID")
    public long deviceID;

    @JsonProperty("time")
    public long time;

    @JsonProperty("date")
    public long date;

    @JsonProperty("bucket")
    public String bucket;

    @JsonProperty("keys")
    public String[] keys;
}
