/*
 * Holds a device serial number as a string, marked @JsonIgnore so it is excluded from JSON.
 */
package com.renviza.android.common.webapi.api.pojo.request;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
@SuppressWarnings({ "UnusedDeclaration", "unused", "FieldCanBeLocal" })
public class NVRestAPIGetDeviceIDRequest  {

    // Variables
    @JsonIgnore
    public String serialNum;

    // Constructor
    public NVRestAPIGetDeviceIDRequest() {
    }

    // Stores the string as given, including null or empty values.
    public NVRestAPIGetDeviceIDRequest(final String serialNum) {
        this.serialNum = serialNum;
    }
}
