/*
 * Holds a device ID and a version key for listing a device's sharings. Both fields are
 * @JsonIgnore, and the version enum is turned into its key string on construction.
 */
package com.renviza.android.common.webapi.api.pojo.request;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
@SuppressWarnings({ "UnusedDeclaration", "unused", "FieldCanBeLocal" })
public class NVRestAPIGetDeviceSharingsRequest {

    // Variables
    @JsonIgnore
    public long deviceID;
    @JsonIgnore
    public String version;

    // Constructor
    public NVRestAPIGetDeviceSharingsRequest() {
        // The default version is the key of v1, the only constant, which is "v1".
        this.version = NVGetDeviceSharingsCallVersion.v1.key;
    }

    // A null version argument throws NullPointerException when its key is read.
    public NVRestAPIGetDeviceSharingsRequest(final long deviceID, final NVGetDeviceSharingsCallVersion version) {
        this.deviceID = deviceID;
        this.version = version.key;
    }

    // Enum
    public enum NVGetDeviceSharingsCallVersion {
        v1("v1");
        private String key;
        private NVGetDeviceSharingsCallVersion(final String key) {
            this.key = key;
        }
    }
}
