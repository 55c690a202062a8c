/*
 * Email push setting with an on flag and two addresses, whose JSON keys addr1 and addr2 differ
 * from the Java field names.
 */
package com.renviza.android.common.webapi.pojo.device.pns;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NVDevicePNSSettingEmail {

    @JsonProperty("on")
    public boolean on;

    @JsonProperty("addr1")
    public String emailAddr1;

    @JsonProperty("addr2")
    public String emailAddr2;
}
