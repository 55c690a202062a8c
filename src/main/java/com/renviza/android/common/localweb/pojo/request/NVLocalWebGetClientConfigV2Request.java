/*
 * Holds seven optional string fields, one per key from motionCallPrice to fileMaxTime; Jackson
 * uses each annotation as the JSON key, and fields never assigned stay null.
 */
package com.renviza.android.common.localweb.pojo.request;

import com.fasterxml.jackson.annotation.JsonProperty;

public class NVLocalWebGetClientConfigV2Request {
    @JsonProperty("motionCallPrice")
    public String motionCallPrice;

    @JsonProperty("screenAD")
    public String  screenAD;

    @JsonProperty("injectJs")
    public String injectJs;

    @JsonProperty("deviceNameInfo")
    public String deviceNameInfo;

    @JsonProperty("promotions")
    public String promotions;

    @JsonProperty("voiceCharacters")
    public String voiceCharacters;

    @JsonProperty("fileMaxTime")
    public String fileMaxTime;
}
