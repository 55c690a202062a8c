/*
 * Request body naming a device by serial number, with the user's token and push platform.
 */
package com.renviza.android.common.localweb.pojo.request;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.renviza.android.common.webapi.pojo.NVPushPlatform;

public class NVLocalWebAddDeviceRequest {

    @JsonProperty("serialNumber")
    public String serialNumber;

    /**
     * 用户的身份验证令牌。
     */
    @JsonProperty("token")
    public String token;


    /**
     * NUMBER_INT asks Jackson to write this enum as a number rather than by name.
     */
    @JsonProperty("platform")
    @JsonFormat(shape=JsonFormat.Shape.NUMBER_INT)
    public NVPushPlatform platform;
}
