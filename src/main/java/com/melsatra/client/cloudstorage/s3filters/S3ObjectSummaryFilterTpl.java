/*
 * Shared base for the filters. process sorts the listing with S3ObjectSummaryComparator, passes
 * each summary and its sorted successor to the subclass's accept, and keeps those accepted.
 * getListLimit and getExpectedTime supply default numbers, and the client is held only for
 * metadata lookups.
 */
package com.melsatra.client.cloudstorage.s3filters;

import com.amazonaws.services.s3.model.ObjectMetadata;
import com.amazonaws.services.s3.model.S3ObjectSummary;
import com.melsatra.client.amazon.s3.AmazonS3Client;
import com.melsatra.clientj.camera.control.impl.v6.CloudStorageController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

abstract class S3ObjectSummaryFilterTpl implements S3ObjectSummaryFilter {
    protected final Logger LOG = LoggerFactory.getLogger(this.getClass().getSimpleName());
    
    private final static int INVALID_MAX_FILE_TIME = -1;
    private final AmazonS3Client s3Client;
    
    
    S3ObjectSummaryFilterTpl(AmazonS3Client client) {
        this.s3Client = client;
    }
    
    
    /**
     * Returns null when there is no client or summary, without calling S3.
     */
    protected ObjectMetadata getObjectMetadata(S3ObjectSummary s3Object) {
        if (s3Client != null && s3Object != null) {
            return s3Client.getObjectMetadata(s3Object.getBucketName(), s3Object.getKey());
        }
        
        return null;
    }
    
    @Override
    public int getListLimit(long from, long to, long timeInterval) {
        int limit = LIMITS_PER_LIST;
        
        if (timeInterval > 0) {
            // Window length in intervals plus two, tripled, then capped at LIMITS_PER_LIST. For
            // example, from 0 to 60000 with an interval of 10000 gives (6+2)*3 = 24; a 0 to 200000
            // window gives 66, which is capped to 30; a non-positive interval gives 30.
            limit = (int)((Math.abs(to - from) / timeInterval + 2) * 3);
            if (limit > LIMITS_PER_LIST) {
                limit = LIMITS_PER_LIST;
            } else if (limit == 0){
                limit = 1;
            }
        } 
        
        if (timeInterval <= 0) limit = LIMITS_PER_LIST;
        
        return limit;
    }
    
    
    @Override
    public List<S3ObjectSummary> process(CloudStorageController.TaskType taskType, List<S3ObjectSummary> s3Objects, long requestTime, long beforeTime) {
        List<S3ObjectSummary> results = new ArrayList<S3ObjectSummary>();
        S3ObjectSummary curr = null, next = null;
        
        if (s3Objects == null) return results;
        
        // Sorts the caller's list in place, so accept sees each entry's chronological successor.
        Collections.sort(s3Objects, new S3ObjectSummaryComparator());

        int size = s3Objects.size();
        
        LOG.info("check timestamp between: {} ~ {}", requestTime, beforeTime);
        
        for (int idx = 0; idx < size; idx++) {
            try {
                curr = s3Objects.get(idx);
                next = idx + 1 < size ? s3Objects.get(idx + 1) : null;
                
                if (accept(curr, next, taskType,requestTime, beforeTime)) {
                    results.add(curr);
                }
            } catch (Exception e) {
                // A failure on one summary is logged and that summary is dropped, and the loop
                // goes on.
                LOG.warn("failed to check object: {}", curr != null ? curr.getKey() : null, e);
            }
        }
        return results;
    }
    
    protected abstract boolean accept(S3ObjectSummary curr, S3ObjectSummary next, CloudStorageController.TaskType taskType, long requestTime, long beforeTime);

    @Override
    public long getExpectedTime(CloudStorageController.TaskType taskType, long requestTime, long lastTime) {
        long time = requestTime;
        
        // For example, requestTime 1000 with lastTime 400 gives 600; lastTime 1500 would give a
        // negative result, so 1000 is returned; lastTime -1 also returns 1000.
        if (lastTime > -1) {
            time = requestTime - lastTime;
            if (time < 0) {
                time = requestTime;
            }
        }
        
        return time;
    }
   
}
