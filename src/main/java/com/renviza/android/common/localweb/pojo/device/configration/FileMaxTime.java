/*
 * Versioned configuration entry whose JSON "value" is one int.
 */
package com.renviza.android.common.localweb.pojo.device.configration;

import com.fasterxml.jackson.annotation.JsonProperty;

public class FileMaxTime extends BaseValue {

    @JsonProperty("value")
    public int value;

}
