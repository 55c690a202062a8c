/*
 * Reports whether the device is online and gives a Wi-Fi SSID, bound to the keys online and
 * wifiSSID. Absent keys leave false and null.
 */
package com.renviza.android.common.localweb.pojo.response;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 获取配对wifi信息请求response
 */
public class NVLocalWebGetConfigWifiResponse {

    @JsonProperty("online")
    public boolean online;

    @JsonProperty("wifiSSID")
    public String wifiSSID;

    public NVLocalWebGetConfigWifiResponse(){

    }

    public NVLocalWebGetConfigWifiResponse(boolean online, String wifiSSID){
        this.online = online;
        this.wifiSSID = wifiSSID;
    }
}
