/*
 * Holds whether a device is online, its current and newest firmware strings, a new-server flag, a
 * local web endpoint and a region, all mapped from JSON by Jackson. The JSON keys crom and trom
 * land in currentFirmware and newestFirmware.
 */
package com.renviza.android.common.localweb.pojo.response;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Network response for querying device open information
 */
public class NVLocalWebGetDeviceOpenInfoResponse {
    @JsonProperty("online")
    public boolean online;
    @JsonProperty("crom")
    public String currentFirmware;
    @JsonProperty("trom")
    public String newestFirmware;
    @JsonProperty("isNewServer")
    public boolean isNewServer;
    @JsonProperty("localWebEndpoint")
    public String localWebEndpoint;
    @JsonProperty("region")
    public String region;

    public NVLocalWebGetDeviceOpenInfoResponse() {
    }

    /**
     * Leaves isNewServer false and localWebEndpoint and region null.
     */
    public NVLocalWebGetDeviceOpenInfoResponse(boolean online,String crom,String trom) {
        this.online = online;
        this.currentFirmware = crom;
        this.newestFirmware = trom;
    }

    /**
     * Sets the same fields as the three-argument form plus isNewServer; localWebEndpoint and
     * region still stay null.
     */
    public NVLocalWebGetDeviceOpenInfoResponse(boolean online, boolean isNewServer, String crom,String trom) {
        this.online = online;
        this.isNewServer = isNewServer;
        this.currentFirmware = crom;
        this.newestFirmware = trom;
    }
}
