/*
 * Carries the parameters for listing a device's events: device ID, order key, version key, and
 * from and limit values. Every one of these is marked @JsonIgnore, so none appears in JSON. The
 * enum arguments are reduced to their key strings at construction.
 */
package com.renviza.android.common.webapi.api.pojo.request;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
@SuppressWarnings({ "UnusedDeclaration", "unused", "FieldCanBeLocal" })
public class NVRestAPIGetDeviceEventsRequest {

    // Variables
    @JsonIgnore
    public long deviceID;
    @JsonIgnore
    public String order;
    @JsonIgnore
    public String version;
    @JsonIgnore
    public long from;
    @JsonIgnore
    public long limit;

    // Constructor
    public NVRestAPIGetDeviceEventsRequest() {
        // Defaults order to the inc key of NVGetDeviceEventsCallOrder and version to "v1";
        // deviceID, from and limit stay at 0.
        this.order = NVGetDeviceEventsCallOrder.inc.key;
        this.version = NVGetDeviceEventsCallVersion.v1.key;
    }

    // Reading order.key or version.key throws NullPointerException if either enum argument is
    // null.
    public NVRestAPIGetDeviceEventsRequest(final long deviceID, final NVGetDeviceEventsCallOrder order, final long from, final long limit, final NVGetDeviceEventsCallVersion version) {
        this.deviceID = deviceID;
        this.order = order.key;
        this.from = from;
        this.limit = limit;
        this.version = version.key;
    }

    // Enum
    public enum NVGetDeviceEventsCallVersion {
        v1("v1");
        private String key;
        private NVGetDeviceEventsCallVersion(final String key) {
            this.key = key;
        }
    }
}
