/*
 * Storage contract for listing results: saveObjects stores a V2 listing, and loadObjects returns
 * one for a given timestamp and entry limit.
 */
package com.melsatra.client.cloudstorage.s3impl;

import com.amazonaws.services.s3.model.ListObjectsV2Result;

public interface NVS3Cache {
    void saveObjects(ListObjectsV2Result objSummaries);
    ListObjectsV2Result loadObjects(long timestamp, int limit);
}
