/*
 * Carries the parameters for listing doorbell events. Unlike the device-events request, deviceID,
 * order, from and limit are all written to JSON under their own field names.
 */
package com.renviza.android.common.webapi.api.pojo.request;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@SuppressWarnings({ "UnusedDeclaration", "unused", "FieldCanBeLocal" })
public class NVRestAPIGetDoorBellEventsRequest {

    // Variables
    @JsonProperty(value = "deviceID")
    public long deviceID;
    @JsonProperty(value = "order")
    public String order;
    @JsonProperty(value = "from")
    public long from;
    @JsonProperty(value = "limit")
    public long limit;

    // Constructor
    public NVRestAPIGetDoorBellEventsRequest() {
        // Defaults order to the inc key of NVGetDeviceEventsCallOrder; deviceID, from and limit
        // stay at 0.
        this.order = NVGetDeviceEventsCallOrder.inc.key;
    }

    // A null order argument throws NullPointerException when its key is read.
    public NVRestAPIGetDoorBellEventsRequest(final long deviceID, final NVGetDeviceEventsCallOrder order, final long from, final long limit) {
        this.deviceID = deviceID;
        this.order = order.key;
        this.from = from;
        this.limit = limit;
    }
}
