/*
 * Holds voice message entries as plain strings under the JSON key voiceMessages, with only the
 * implicit constructor.
 */
package com.renviza.android.common.localweb.pojo.response;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * User voice message list response
 */
public class NVLocalWebGetUserVoiceMessagesResponse {
    @JsonProperty("voiceMessages")
    public List<String> voiceMessages;
}
