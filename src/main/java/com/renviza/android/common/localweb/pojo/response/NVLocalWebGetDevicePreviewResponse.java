/*
 * Wraps the list of device previews found under the JSON key previews.
 */
package com.renviza.android.common.localweb.pojo.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.renviza.android.common.localweb.pojo.device.NVLocalDevicePreview;

import java.util.List;

/**
 * Network response for querying device preview information
 */
public class NVLocalWebGetDevicePreviewResponse {
    /**
     * Null, not empty, when the no-argument constructor is used and the key is missing; the other
     * constructor keeps the given list reference without copying it.
     */
    @JsonProperty("previews")
    public List<NVLocalDevicePreview> previews;

    public NVLocalWebGetDevicePreviewResponse() {
    }

    public NVLocalWebGetDevicePreviewResponse(List<NVLocalDevicePreview> previews) {
        this.previews = previews;
    }
}
