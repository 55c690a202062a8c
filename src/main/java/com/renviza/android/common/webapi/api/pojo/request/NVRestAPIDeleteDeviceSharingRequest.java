/*
 * Holds one sharing ID, marked @JsonIgnore so it is excluded from the JSON form.
 */
package com.renviza.android.common.webapi.api.pojo.request;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
@SuppressWarnings({ "UnusedDeclaration", "unused", "FieldCanBeLocal" })
public class NVRestAPIDeleteDeviceSharingRequest {

    // Variables
    @JsonIgnore
    public long sharingID;

    // Constructor
    public NVRestAPIDeleteDeviceSharingRequest() {
    }

    // The no-argument constructor leaves the ID at 0 until the public field is assigned.
    public NVRestAPIDeleteDeviceSharingRequest(final long sharingID) {
        this.sharingID = sharingID;
    }
}
