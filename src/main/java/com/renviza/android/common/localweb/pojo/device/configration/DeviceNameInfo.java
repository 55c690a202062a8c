/*
 * Versioned configuration entry whose JSON "value" object is read as a map of string keys to
 * DeviceName.
 */
package com.renviza.android.common.localweb.pojo.device.configration;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;

public class DeviceNameInfo extends BaseValue {

    @JsonProperty("value")
    public HashMap<String, DeviceName> deviceNameMap;

}
