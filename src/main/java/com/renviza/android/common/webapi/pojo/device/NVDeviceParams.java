/*
 * Firmware, ID and connection settings read from JSON under short keys, with unknown keys skipped.
 */
package com.renviza.android.common.webapi.pojo.device;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NVDeviceParams {

    @JsonProperty("CF")
    public String currentFirmware;

    @JsonProperty("NF")
    public String newestFirmware;

    @JsonProperty("MD")
    public String md5sum;

    @JsonProperty("AID")
    public long appID;

    /**
     * "DID" fills distributorID here but deviceID in NVDeviceNode.
     */
    @JsonProperty("DID")
    public long distributorID;

    @JsonProperty("OE")
    public boolean online;

    @JsonProperty("SA")
    public String serverToConnect;

    @JsonProperty("DK")
    public String desKey;

}
