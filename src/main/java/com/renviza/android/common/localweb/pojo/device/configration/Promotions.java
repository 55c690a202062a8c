/*
 * Versioned configuration entry whose JSON "value" string is read into resourceUrl.
 */
package com.renviza.android.common.localweb.pojo.device.configration;

import com.fasterxml.jackson.annotation.JsonProperty;

public class Promotions extends BaseValue {

    @JsonProperty("value")
    public String resourceUrl;

}
