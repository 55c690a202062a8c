/*
 * Playback filter that takes the history-event acceptance and further keeps only keys that
 * NVT3Type marks as device-side, with its own listing size.
 */
package com.melsatra.client.cloudstorage.s3filters;

import com.amazonaws.services.s3.model.S3ObjectSummary;
import com.melsatra.client.amazon.s3.AmazonS3Client;
import com.melsatra.client.cloudstorage.NVT3Type;
import com.melsatra.clientj.camera.control.impl.v6.CloudStorageController;

class S3ObjectSummaryReplayFilter extends S3ObjectSummaryHistoryEventFilter {

    S3ObjectSummaryReplayFilter(AmazonS3Client client) {
        super(client);
    }

    // 43200000 ms = 12 hours
    @Override
    public int getListLimit(long from, long to, long timeInterval) {
        // Three entries per interval across the span, ignoring from and to; for example, a 60000
        // ms interval gives 720*3 = 2160, and a non-positive interval gives 720.
        return timeInterval <= 0 ? 720 : (int)(43200000L / timeInterval) * 3;
    }

    @Override
    protected boolean accept(S3ObjectSummary curr, S3ObjectSummary next, CloudStorageController.TaskType taskType, long requestTime, long beforeTime) {
        if (!super.accept(curr, next, taskType, requestTime, beforeTime)) return false;
        
        return NVT3Type.isDeviceSide(curr.getKey());
    }
}
