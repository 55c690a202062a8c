/*
 * Holds one voice message's id, voice and picture URLs and time; Jackson uses the no-arg
 * constructor, while other code can build a filled instance with the four-argument one.
 */
package com.renviza.android.common.webapi.pojo.device;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 语音留言信息.
 */
public class VoiceMessageInfo {
    @JsonProperty("id")
    public long id;

    @JsonProperty("voiceURL")
    public String voiceURL;

    @JsonProperty("picURL")
    public String picURL;

    @JsonProperty("time")
    public long time;

    public VoiceMessageInfo() {
    }

    public VoiceMessageInfo(long id, String voiceURL, String picURL, long time) {
        this.id = id;
        this.voiceURL = voiceURL;
        this.picURL = picURL;
        this.time = time;
    }
}
