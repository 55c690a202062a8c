/*
 * Wraps a list of activity records under the JSON key "activities".
 */
package com.renviza.android.common.pojo;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

public class NVBsnsActivities {
    @JsonProperty("activities")
    public List<NVBsnsActivity> activities;

    public NVBsnsActivities() {
        // Starting with an empty list means a new instance never holds null here until something
        // assigns it.
        this.activities = new ArrayList<>();
    }
}
