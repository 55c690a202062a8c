/*
 * Holds a single udid written under the JSON key udid; since no constructor is declared, Java
 * supplies a no-argument one and callers assign the public field directly.
 */
package com.renviza.android.common.webapi.api.pojo.request;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@SuppressWarnings({ "UnusedDeclaration", "unused", "FieldCanBeLocal" })
public class NVRestAPIDeleteUserPNSInfoRequest {

    // Variables
    @JsonProperty(value = "udid")
    public String udid;
}
