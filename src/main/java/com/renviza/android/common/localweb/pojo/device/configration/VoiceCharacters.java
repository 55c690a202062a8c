/*
 * Versioned configuration entry whose JSON "value" is a string list, null when absent.
 */
package com.renviza.android.common.localweb.pojo.device.configration;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class VoiceCharacters extends BaseValue {

    @JsonProperty("value")
    public List<String> voiceCharactersList;

}
