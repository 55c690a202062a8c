/*
 * Pairs a device ID with a PNS setting; the ID is excluded from JSON and the setting is written
 * under the key dpns.
 */
package com.renviza.android.common.webapi.api.pojo.request;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.renviza.android.common.webapi.pojo.device.pns.NVDevicePNSSetting;

@JsonIgnoreProperties(ignoreUnknown = true)
@SuppressWarnings({ "UnusedDeclaration", "unused", "FieldCanBeLocal" })
public class NVRestAPIUpdateDevicePNSSettingRequest {

    // Variables
    @JsonIgnore
    public long deviceID;
    @JsonProperty(value = "dpns")
    public NVDevicePNSSetting pnsSetting;

    // Constructor
    public NVRestAPIUpdateDevicePNSSettingRequest() {
    }

    // The setting is stored by reference, so later edits to that object change what gets
    // serialized.
    public NVRestAPIUpdateDevicePNSSettingRequest(final long deviceID, final NVDevicePNSSetting pnsSetting) {
        this.deviceID = deviceID;
        this.pnsSetting = pnsSetting;
    }
}
