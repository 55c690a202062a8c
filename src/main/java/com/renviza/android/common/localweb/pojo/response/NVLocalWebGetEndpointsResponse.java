/*
 * Wraps the set of web endpoint strings under the JSON key webEndpoints.
 */
package com.renviza.android.common.localweb.pojo.response;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Set;

/**
 * Get the endpoint scope response class
 */
public class NVLocalWebGetEndpointsResponse {

    /**
     * Being a Set, repeated endpoint strings in the JSON collapse into a single entry.
     */
    @JsonProperty("webEndpoints")
    public Set<String> webEndpoints;

    public NVLocalWebGetEndpointsResponse() {

    }

    public NVLocalWebGetEndpointsResponse(Set<String> webEndpoints) {
        this.webEndpoints = webEndpoints;
    }
}
