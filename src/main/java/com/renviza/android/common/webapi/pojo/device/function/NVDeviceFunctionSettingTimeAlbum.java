/*
 * Time album setting that holds only a mode enum; because of the NUMBER_INT shape, it appears in
 * JSON as a number rather than as the constant's name.
 */
package com.renviza.android.common.webapi.pojo.device.function;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.renviza.android.client.enums.TIME_ALBUM_MODE;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NVDeviceFunctionSettingTimeAlbum {
    @JsonFormat(shape = JsonFormat.Shape.NUMBER_INT)
    @JsonProperty("mode")
    public TIME_ALBUM_MODE mode;
}
