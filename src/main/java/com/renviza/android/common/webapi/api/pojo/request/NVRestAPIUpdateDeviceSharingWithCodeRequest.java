/*
 * Holds a single sharing code string, written under the JSON key code.
 */
package com.renviza.android.common.webapi.api.pojo.request;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@SuppressWarnings({ "UnusedDeclaration", "unused", "FieldCanBeLocal" })
public class NVRestAPIUpdateDeviceSharingWithCodeRequest {

    // Variables
    @JsonProperty(value = "code")
    public String code;

    // Constructor
    public NVRestAPIUpdateDeviceSharingWithCodeRequest() {
    }

    // The code is stored as given; null or empty strings are not rejected.
    public NVRestAPIUpdateDeviceSharingWithCodeRequest(final String code) {
        this.code = code;
    }
}
