/*
 * Selects which devices to list by a type key and a version key, both kept out of JSON. Callers
 * pick constants from the two nested enums, whose private key strings are copied into the fields.
 */
package com.renviza.android.common.webapi.api.pojo.request;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
@SuppressWarnings({ "UnusedDeclaration", "unused", "FieldCanBeLocal" })
public class NVRestAPIGetDevicesRequest  {

    // Variables
    @JsonIgnore
    public String type;
    @JsonIgnore
    public String version;

    // Constructor
    public NVRestAPIGetDevicesRequest() {
        // Defaults to the owned type and the v1 version, giving the strings "owned" and "v1".
        this.type = NVGetDevicesCallType.owned.key;
        this.version = NVGetDevicesCallVersion.v1.key;
    }

    // Either null argument throws NullPointerException when its key is read.
    public NVRestAPIGetDevicesRequest(final NVGetDevicesCallType type, final NVGetDevicesCallVersion version) {
        this.type = type.key;
        this.version = version.key;
    }

    // Enum
    public enum NVGetDevicesCallType {
        /**
         * Each constant's key equals its name; for example, shared maps to "shared".
         */
        owned("owned"),
        shared("shared"),
        all("all");
        private String key;
        private NVGetDevicesCallType(final String key) {
            this.key = key;
        }
    }

    public enum NVGetDevicesCallVersion {
        v1("v1");
        private String key;
        private NVGetDevicesCallVersion(final String key) {
            this.key = key;
        }
    }
}
