/*
 * Response with an online flag and two firmware strings, read from the keys online, crom and trom;
 * unknown keys are ignored.
 */
package com.renviza.android.common.webapi.api.pojo.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NVRestAPIGetDeviceOpenInfoResponse {

    /**
     * Reads as false when online is absent.
     */
    @JsonProperty("online")
    public boolean online;
    /**
     * The JSON key crom fills currentFirmware and trom fills newestFirmware, so renaming either
     * field leaves the wire keys unchanged.
     */
    @JsonProperty("crom")
    public String currentFirmware;
    @JsonProperty("trom")
    public String newestFirmware;

    // // // // // // // // // // Constructors // // // // // // // // // //

    public NVRestAPIGetDeviceOpenInfoResponse() {}

    public NVRestAPIGetDeviceOpenInfoResponse(boolean online, String currentFirmware,
                          String newestFirmware) {
        this.online = online;
        this.currentFirmware = currentFirmware;
        this.newestFirmware = newestFirmware;
    }
}
