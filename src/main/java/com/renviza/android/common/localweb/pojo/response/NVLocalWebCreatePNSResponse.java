/*
 * Returns a single web endpoint string, which Jackson binds to the key webEndpoint. The empty
 * constructor supports deserialization.
 */
package com.renviza.android.common.localweb.pojo.response;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 创建PNS response
 */
public class NVLocalWebCreatePNSResponse {

    public NVLocalWebCreatePNSResponse() {
    }

    public NVLocalWebCreatePNSResponse(String webEndpoint) {
        this.webEndpoint = webEndpoint;
    }

    @JsonProperty("webEndpoint")
    public String webEndpoint;
}
