/*
 * Wraps a list of alarm IDs that Jackson writes under the JSON key alarmids.
 */
package com.renviza.android.common.webapi.api.pojo.request;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@SuppressWarnings({ "UnusedDeclaration", "unused", "FieldCanBeLocal" })
public class NVRestAPIDeleteAlarmEventsRequest  {

    // Variables
    @JsonProperty(value = "alarmids")
    public List<Long> alarmIDs;

    // Constructor
    public NVRestAPIDeleteAlarmEventsRequest() {
    }

    // Stores the caller's list by reference, so later changes to that list appear in what is
    // serialized.
    public NVRestAPIDeleteAlarmEventsRequest(final List<Long> alarmIDs) {
        this.alarmIDs = alarmIDs;
    }
}
