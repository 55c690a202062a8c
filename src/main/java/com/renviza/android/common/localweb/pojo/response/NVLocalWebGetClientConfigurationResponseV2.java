/*
 * Groups seven client configuration sections, each a separate object type, under JSON keys that
 * match the field names. Unlike the first configuration response, fileMaxTime and voiceCharacters
 * here are objects of their own types rather than an int and a list of strings. The two versions
 * therefore expect different JSON shapes under the same keys.
 */
package com.renviza.android.common.localweb.pojo.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.renviza.android.common.localweb.pojo.device.configration.DeviceNameInfo;
import com.renviza.android.common.localweb.pojo.device.configration.FileMaxTime;
import com.renviza.android.common.localweb.pojo.device.configration.InjectJs;
import com.renviza.android.common.localweb.pojo.device.configration.MotionCallPrice;
import com.renviza.android.common.localweb.pojo.device.configration.Promotions;
import com.renviza.android.common.localweb.pojo.device.configration.ScreenAD;
import com.renviza.android.common.localweb.pojo.device.configration.VoiceCharacters;

/**
 * 获取客户端配置V2 response
 */
public class NVLocalWebGetClientConfigurationResponseV2 {

    @JsonProperty("deviceNameInfo")
    public DeviceNameInfo deviceNameInfo;

    @JsonProperty("fileMaxTime")
    public FileMaxTime fileMaxTime;

    /**
     * The injectJs, promotions, screenAD, deviceNameInfo and motionCallPrice sections have no
     * counterpart in the first version of this response.
     */
    @JsonProperty("injectJs")
    public InjectJs injectJs;

    @JsonProperty("motionCallPrice")
    public MotionCallPrice motionCallPrice;

    @JsonProperty("promotions")
    public Promotions promotions;

    @JsonProperty("screenAD")
    public ScreenAD screenAD;

    @JsonProperty("voiceCharacters")
    public VoiceCharacters voiceCharacters;
}
