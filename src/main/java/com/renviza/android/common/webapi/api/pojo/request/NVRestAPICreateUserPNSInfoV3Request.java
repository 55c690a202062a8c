/*
 * Flattens push registration into top-level keys: udid, token, platform, arn and loc, the last
 * holding the locale.
 */
package com.renviza.android.common.webapi.api.pojo.request;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.renviza.android.common.webapi.pojo.NVPushPlatform;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NVRestAPICreateUserPNSInfoV3Request {

    @JsonProperty("udid")
    public String udid;
    @JsonProperty("token")
    public String token;
    @JsonFormat(shape = JsonFormat.Shape.NUMBER_INT)
    @JsonProperty("platform")
    public NVPushPlatform platform = NVPushPlatform.UNKNOWN;
    @JsonProperty("arn")
    public String arn;
    @JsonProperty("loc")
    public String locale;

}
