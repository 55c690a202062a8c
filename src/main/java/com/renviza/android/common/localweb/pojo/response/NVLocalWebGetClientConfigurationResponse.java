/*
 * Returns voice character names as strings plus an integer fileMaxTime, each bound by Jackson to a
 * key of the same name.
 */
package com.renviza.android.common.localweb.pojo.response;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * 获取客户端配置 response
 */
public class NVLocalWebGetClientConfigurationResponse {

    @JsonProperty("voiceCharacters")
    public List<String> voiceCharacters;

    @JsonProperty("fileMaxTime")
    public int fileMaxTime;
}
