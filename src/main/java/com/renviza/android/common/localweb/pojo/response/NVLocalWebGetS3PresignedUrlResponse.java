/*
 * Wraps a single pre-signed S3 URL string from the JSON key url. It is null when the no-argument
 * constructor is used and the key is absent.
 */
package com.renviza.android.common.localweb.pojo.response;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Response body of S3 pre-signed address
 */
public class NVLocalWebGetS3PresignedUrlResponse {
    @JsonProperty("url")
    public String url;

    public NVLocalWebGetS3PresignedUrlResponse() {
    }

    public NVLocalWebGetS3PresignedUrlResponse(String url) {
        this.url = url;
    }
}
