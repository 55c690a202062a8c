/*
 * Wraps a voice-message reply, reading the "voiceMessages" array into a public list of message
 * info objects.
 */
package com.renviza.android.common.webapi.api.pojo.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.renviza.android.common.webapi.pojo.device.VoiceMessageInfo;

import java.util.List;

public class NVRestAPIGetVoiceMessagesResponse {

    @JsonProperty("voiceMessages")
    public List<VoiceMessageInfo> voiceMessages;

    public NVRestAPIGetVoiceMessagesResponse() {

    }

    /**
     * Stores the given list as is; the empty constructor leaves it null.
     */
    public NVRestAPIGetVoiceMessagesResponse(List<VoiceMessageInfo> voiceMessages) {

        this.voiceMessages = voiceMessages;
    }
}
