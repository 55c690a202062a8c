/*
 * Filter for image downloads; it keeps exactly what S3ObjectSummaryTimeBaseFilter.accept keeps and
 * uses the template's default list limit and expected time.
 */
package com.melsatra.client.cloudstorage.s3filters;

import com.amazonaws.services.s3.model.S3ObjectSummary;
import com.melsatra.client.amazon.s3.AmazonS3Client;
import com.melsatra.clientj.camera.control.impl.v6.CloudStorageController;

class S3ObjectSummaryPictureFilter extends S3ObjectSummaryTimeBaseFilter {

    S3ObjectSummaryPictureFilter(AmazonS3Client client) {
        super(client);
    }

    @Override
    protected boolean accept(S3ObjectSummary curr, S3ObjectSummary next, CloudStorageController.TaskType taskType, long requestTime, long beforeTime) {
        return super.accept(curr, next, taskType, requestTime, beforeTime);
    }
}
