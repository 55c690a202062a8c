/*
 * Uses NVLocalDevicePreview, the same element type as NVLocalWebGetDevicePreviewResponse and under
 * the same JSON key previews, for a list of album previews.
 */
package com.renviza.android.common.localweb.pojo.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.renviza.android.common.localweb.pojo.device.NVLocalDevicePreview;

import java.util.List;

/**
 * Smart album preview response
 */
public class NVLocalWebGetTimeAlbumsResponse {
    /** Device smart album preview list*/
    @JsonProperty("previews")
    public List<NVLocalDevicePreview> previews;

    public NVLocalWebGetTimeAlbumsResponse() {
    }

    public NVLocalWebGetTimeAlbumsResponse(List<NVLocalDevicePreview> previews) {
        this.previews = previews;
    }
}
