/*
 * Maps two JSON string lists, commonList and recommendedList; each stays null when its key is
 * absent.
 */
package com.renviza.android.common.localweb.pojo.device.configration;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class DeviceName {
    @JsonProperty("commonList")
    public List<String> commonList;

    @JsonProperty("recommendedList")
    public List<String> recommendedList;
}
