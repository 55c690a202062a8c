/*
 * Filter for NVT3 file downloads that applies the time-window and key checks of
 * S3ObjectSummaryTimeBaseFilter unchanged and adds no rule of its own.
 */
package com.melsatra.client.cloudstorage.s3filters;

import com.amazonaws.services.s3.model.S3ObjectSummary;
import com.melsatra.client.amazon.s3.AmazonS3Client;
import com.melsatra.clientj.camera.control.impl.v6.CloudStorageController;

class S3ObjectSummaryHistoryEventFilter extends S3ObjectSummaryTimeBaseFilter {

    S3ObjectSummaryHistoryEventFilter(AmazonS3Client client) {
        super(client);
    }

    @Override
    protected boolean accept(S3ObjectSummary curr, S3ObjectSummary next, CloudStorageController.TaskType taskType, long requestTime, long beforeTime) {
        // accept returns the parent's result, and the replay filter builds on this class.
        if (!super.accept(curr, next, taskType, requestTime, beforeTime)) return false;
        
        return true;
    }
}
