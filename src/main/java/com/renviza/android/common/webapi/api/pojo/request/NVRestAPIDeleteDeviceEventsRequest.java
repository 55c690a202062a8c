/*
 * Carries a list of numeric event IDs under the JSON key eventids, together with a date value
 * under the key date.
 */
package com.renviza.android.common.webapi.api.pojo.request;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@SuppressWarnings({ "UnusedDeclaration", "unused", "FieldCanBeLocal" })
public class NVRestAPIDeleteDeviceEventsRequest  {

    // Variables
    @JsonProperty(value = "eventids")
    public List<Long> eventIDs;

    @JsonProperty(value = "date")
    public long date;

    // Constructor
    public NVRestAPIDeleteDeviceEventsRequest() {
    }
    // Sets only the ID list; date stays at its default 0 and is still part of the object Jackson
    // writes.
    public NVRestAPIDeleteDeviceEventsRequest(final List<Long> eventIDs) {
        this.eventIDs = eventIDs;
    }
}
