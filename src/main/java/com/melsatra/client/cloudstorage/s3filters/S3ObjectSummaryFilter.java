/*
 * Contract for task-specific filters that size an S3 listing, compute an expected time, and select
 * the summaries of a listing that fit a request window; LIMITS_PER_LIST is the default cap on
 * listing size.
 */
package com.melsatra.client.cloudstorage.s3filters;

import com.amazonaws.services.s3.model.S3ObjectSummary;
import com.melsatra.clientj.camera.control.impl.v6.CloudStorageController;

import java.util.List;

public interface S3ObjectSummaryFilter {
    public final static int LIMITS_PER_LIST = 30;
    
    public int  getListLimit(long from, long to, long timeInterval);
    public long getExpectedTime(CloudStorageController.TaskType taskType, long requestTime, long beforeTime);
    List<S3ObjectSummary> process(CloudStorageController.TaskType taskType, List<S3ObjectSummary> s3Objects, long requestTime, long beforeTime);
}
