/*
 * Versioned configuration entry whose JSON "value" string is read into url.
 */
package com.renviza.android.common.localweb.pojo.device.configration;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ScreenAD extends BaseValue {

    @JsonProperty("value")
    public String url;   //启动页广告的url
}
