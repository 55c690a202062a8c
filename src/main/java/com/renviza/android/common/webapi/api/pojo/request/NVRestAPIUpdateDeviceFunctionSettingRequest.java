/*
 * Pairs a device ID with a function setting. The ID is kept out of JSON, while the setting object
 * is written under the key function through NVDeviceFunctionSetting's own mappings.
 */
package com.renviza.android.common.webapi.api.pojo.request;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.renviza.android.common.webapi.pojo.device.function.NVDeviceFunctionSetting;

@JsonIgnoreProperties(ignoreUnknown = true)
@SuppressWarnings({ "UnusedDeclaration", "unused", "FieldCanBeLocal" })
public class NVRestAPIUpdateDeviceFunctionSettingRequest {

    // Variables
    @JsonIgnore
    public long deviceID;
    @JsonProperty(value = "function")
    public NVDeviceFunctionSetting functionSetting;

    // Constructor
    public NVRestAPIUpdateDeviceFunctionSettingRequest() {
    }

    // Both values are stored as given; a null setting is kept as null.
    public NVRestAPIUpdateDeviceFunctionSettingRequest(final long deviceID, final NVDeviceFunctionSetting functionSetting) {
        this.deviceID = deviceID;
        this.functionSetting = functionSetting;
    }
}
