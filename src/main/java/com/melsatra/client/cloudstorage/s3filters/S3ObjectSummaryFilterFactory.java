/*
 * Maps a cloud-storage task type to its filter: image downloads to the picture filter, NVT3 file
 * downloads to the history-event filter, and continual playback to the replay filter.
 */
package com.melsatra.client.cloudstorage.s3filters;

import com.melsatra.client.amazon.s3.AmazonS3Client;
import com.melsatra.clientj.camera.control.impl.v6.CloudStorageController;

public class S3ObjectSummaryFilterFactory {

    public static S3ObjectSummaryFilter newFilter(AmazonS3Client s3Client, CloudStorageController.TaskType taskType) {
        // A null client or task, or any other task type, raises IllegalArgumentException instead
        // of returning null.
        if (s3Client == null || taskType == null) {
            throw new IllegalArgumentException(String.format("Cannot create S3ObjectSummaryFilter with client=%s, task=%s !", s3Client, taskType));
        } 
        
        switch (taskType) {
            case DOWNLOAD_IMAGE:
                return new S3ObjectSummaryPictureFilter(s3Client);
            case DOWNLOAD_NVT3_FILES:
                return new S3ObjectSummaryHistoryEventFilter(s3Client);
            case CONTINUAL_PLAYBACK:
                return new S3ObjectSummaryReplayFilter(s3Client);
            default:
                throw new IllegalArgumentException("Cannot create S3ObjectSummaryFilter with invalid taskType!");
        }
    }
}
