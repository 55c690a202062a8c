/*
 * Same shape as the numeric event-deletion request, but with string event IDs, written under
 * eventids alongside a long date.
 */
package com.renviza.android.common.webapi.api.pojo.request;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@SuppressWarnings({ "UnusedDeclaration", "unused", "FieldCanBeLocal" })
public class NVRestAPIDeleteDeviceEventsRequestV3 {

    // Variables
    @JsonProperty(value = "eventids")
    public List<String> eventIDs;

    @JsonProperty(value = "date")
    public long date;

    // Constructor
    public NVRestAPIDeleteDeviceEventsRequestV3() {
    }
    // Leaves date at 0, because a primitive long has no null state.
    public NVRestAPIDeleteDeviceEventsRequestV3(final List<String> eventIDs) {
        this.eventIDs = eventIDs;
    }
}
