/*
 * Carries one string under the JSON key "key", set by the constructor or left null by the empty
 * one.
 */
package com.renviza.android.common.localweb.pojo.request;

import com.fasterxml.jackson.annotation.JsonProperty;

public class NVLocalWebDeviceGetPresignedURLRequest {

    @JsonProperty("key")
    public String key;

    public NVLocalWebDeviceGetPresignedURLRequest(String key) {
        this.key = key;
    }

    public NVLocalWebDeviceGetPresignedURLRequest() {
    }
}
