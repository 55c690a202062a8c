/*
 * Carries an app-identifying token and a push platform.
 */
package com.renviza.android.common.localweb.pojo.request;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.renviza.android.common.webapi.pojo.NVPushPlatform;

/**
 * ignoreUnknown makes Jackson skip unrecognized keys when reading; platform starts as UNKNOWN and
 * NUMBER_INT writes it as a number.
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public class NVLocalWebCreateUserPNSInfoRequest {

    /**
     * 用来唯一标识APP
     */
    @JsonProperty("token")
    public String token;

    /**
     * 推送平台
     */
    @JsonProperty("platform")
    @JsonFormat(shape=JsonFormat.Shape.NUMBER_INT)
    public NVPushPlatform platform = NVPushPlatform.UNKNOWN;
}
