/*
 * Carries one registration ID under the JSON key registrationID; the empty constructor leaves it
 * null for later assignment or deserialization.
 */
package com.renviza.android.common.localweb.pojo.request;

import com.fasterxml.jackson.annotation.JsonProperty;

public class NVLocalWebCreateJPushPNSRequest {

    @JsonProperty("registrationID")
    public String registrationID;

    public NVLocalWebCreateJPushPNSRequest() {
    }

    public NVLocalWebCreateJPushPNSRequest(String registrationID) {
        this.registrationID = registrationID;
    }
}
