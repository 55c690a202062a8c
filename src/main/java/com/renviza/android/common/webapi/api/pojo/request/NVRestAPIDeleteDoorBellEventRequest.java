/*
 * Wraps a list of string IDs that Jackson writes under the JSON key uniqueIDs.
 */
package com.renviza.android.common.webapi.api.pojo.request;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@SuppressWarnings({ "UnusedDeclaration", "unused", "FieldCanBeLocal" })
public class NVRestAPIDeleteDoorBellEventRequest {

    // Variables
    @JsonProperty(value = "uniqueIDs")
    public List<String> uniqueIDs;

    // Constructor
    public NVRestAPIDeleteDoorBellEventRequest() {
    }

    // Stores the caller's list by reference, so edits to it before serialization change the
    // request body.
    public NVRestAPIDeleteDoorBellEventRequest(final List<String> uniqueIDs) {
        this.uniqueIDs = uniqueIDs;
    }
}
