/*
 * Time-window selection shared by the concrete filters. A summary needs a non-empty key, a
 * positive size and a key that NVT3Type accepts. Its key timestamp is then compared with the
 * window and with its sorted successor's timestamp.
 */
package com.melsatra.client.cloudstorage.s3filters;

import com.amazonaws.services.s3.model.S3ObjectSummary;
import com.melsatra.client.amazon.s3.AmazonS3Client;
import com.melsatra.client.cloudstorage.NVT3Type;
import com.melsatra.clientj.camera.control.impl.v6.CloudStorageController;
import com.renviza.android.client.utils.StringUtils;

class S3ObjectSummaryTimeBaseFilter extends S3ObjectSummaryFilterTpl {
    final static String META_START_TIME = "starttime";
    final static String META_END_TIME = "endtime";
    final static String META_TYPE = "type";
    
    
    S3ObjectSummaryTimeBaseFilter(AmazonS3Client client) {
        super(client);
    }
    
    @Override
    protected boolean accept(S3ObjectSummary curr, S3ObjectSummary next, CloudStorageController.TaskType taskType, long requestTime, long beforeTime) {
        long currTime = -1;
        long nextTime = -1;
        
        if (curr == null || StringUtils.isNullOrEmpty(curr.getKey()) || curr.getSize() <= 0) return false;
        if (!NVT3Type.isValid(curr.getKey())) {
            return false;
        }
        
        currTime = S3ObjectSummaryComparator.getTimestamp(curr.getKey());
        // A missing successor, or one whose key cannot be parsed, gives -1, which turns off the
        // successor test below.
        nextTime = next != null && !StringUtils.isNullOrEmpty(next.getKey()) ? S3ObjectSummaryComparator.getTimestamp(next.getKey()) : -1;
        
        // Skip entries at or after the end of the range, or ones superseded by a next entry
        // that already lies at or before the start of the range.
        if ((currTime >= beforeTime)
            || (nextTime != -1 && (nextTime < currTime && nextTime <= requestTime)) ){
                LOG.warn("skip: tsCurr: {}, tsNext: {}, tsReq: {} - {}", currTime, nextTime, requestTime, beforeTime);
                return false;
            } else {
                if (currTime >= requestTime && currTime < beforeTime) {
                    LOG.debug("keep: tsCurr: {}, tsNext: {}, tsReq: {} - {}", currTime, nextTime, requestTime, beforeTime);
                    return true;
                } else {
                    // Entries before requestTime that were not skipped are still accepted, after a
                    // metadata request for the object. For example, with a window of 1000 to 2000,
                    // curr 500 with next 1500 is kept here, and so is curr 500 with no parsable
                    // successor.
                    getObjectMetadata(curr);
                    return true;
                }
            }
    }

}
