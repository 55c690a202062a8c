/*
 * Jackson-mapped record of one activity entry: an id, two long timestamps, status and type
 * strings, an image URL and a target string, with no logic of its own.
 */
package com.renviza.android.common.pojo;

import com.fasterxml.jackson.annotation.JsonProperty;

public class NVBsnsActivity {

    @JsonProperty("id")
    public String id;
    @JsonProperty("createTime")
    public long createTime;
    @JsonProperty("publishTime")
    public long publishTime;
    @JsonProperty("activityStatus")
    public String activityStatus;
    @JsonProperty("activityType")
    public String activityType;
    @JsonProperty("imageUrl")
    public String imageUrl;
    @JsonProperty("target")
    public String target;

}
