/*
 * Runs on its own worker thread to ask the S3 client for an object listing from a start time,
 * narrows it with a filter chosen by task type when one exists, and reports the outcome through
 * NVS3ListingCallback. The NVS3Task loop calls whileRunning repeatedly. A found list, a definite
 * not-found or an unknown task type calls interrupt() so the loop ends after that pass. An empty
 * continual-playback window instead moves timeStart forward 12 hours and returns false to list
 * again. Exceptions return false and count as retries, and postRunning reports onListingTimeout
 * once the retry count reaches the limit.
 */
package com.melsatra.client.cloudstorage;

import com.alibaba.fastjson.JSON;
import com.amazonaws.services.s3.model.ListObjectsV2Result;
import com.amazonaws.services.s3.model.S3ObjectSummary;
import com.google.common.base.Throwables;
import com.melsatra.client.cloudstorage.s3filters.S3ObjectSummaryFilter;
import com.melsatra.client.cloudstorage.s3filters.S3ObjectSummaryFilterFactory;
import com.melsatra.client.cloudstorage.s3impl.NVS3Client;
import com.melsatra.clientj.camera.control.impl.v6.CloudStorageController.TaskType;

import java.util.List;

/**
 * list files in a specified period(12hours), then callback.
 * 
 */
class NVS3Listing extends NVS3Task {
    
    /**
     * 1000 * 3600 * 12 = 43,200,000 ms, the step by which an empty continual-playback window moves
     * forward.
     */
    protected static final long MILLS_IN_12H = (1000 * 3600 * 12);

    private final NVS3Client nvs3Client;
    private NVS3ListingCallback callback;
    private long timestamp;
    private long timeStart, timeStop;
    
    interface NVS3ListingCallback {
        void onListingFiles(List<S3ObjectSummary> files, long timestampBase);
        void onListingFileNotFound(TaskType taskType, long timeStart, long timeEnd);
        void onListingTimeout();
    }

    NVS3Listing(NVS3Client s3Client, NVS3ListingCallback callback) {
        // With maxRetry 5, six consecutive false results end the loop: retry goes 0→5 over five
        // calls, and the sixth sees 5 >= 5 and breaks.
        super("7x24:ls", 5);
        this.nvs3Client = s3Client;
        this.callback = callback;
    }
    
    /**
     * start listing to get file list on S3 server.
     */
    void start(long timestamp, long timeStop) {
        // The fields are set before super.start() creates the thread, so the worker sees this
        // window from its first pass.
        this.timestamp = timestamp;
        this.timeStart = timestamp;
        this.timeStop = timeStop;
        super.start();
    }
    
    @Deprecated
    @Override
    void start() {
        // Runs with whatever window fields are already set; on a fresh instance they are all zero.
        super.start();
    }

    @Override
    protected boolean whileRunning() {
        // Runs on the worker thread once per loop pass; every true return here comes with an
        // interrupt(), so it ends the loop.
        ListObjectsV2Result result = null;
        try {
            if(nvs3Client == null) {
                LOG.warn("null nvs3Client !");
                return false;
            }
            TaskType taskType = nvs3Client.getTaskType();
            long maxFileTime  = nvs3Client.getFileMaxTime();
            S3ObjectSummaryFilter filter = S3ObjectSummaryFilterFactory.newFilter(nvs3Client.getS3Client(), taskType);
            // Without a filter, the listing starts at timeStart itself and is capped at 30
            // objects.
            long expectTime = filter == null ? timeStart : filter.getExpectedTime(taskType, timeStart, maxFileTime);
            int limit = filter == null ? 30 : filter.getListLimit(expectTime, timeStop, maxFileTime);
            
            // Checked before the network call so a stop() that arrived while the filter was being
            // built skips the request.
            if(!isRunning()) {
                LOG.warn("canceled...");
                return false;
            } else {
                LOG.info("get file list: from {}(for {})", expectTime, timeStart);
                result = nvs3Client.listObjects(expectTime, limit);
            }
            
            // Checked again because stop() may run while listObjects blocks; a stopped task must
            // not report results.
            if(!isRunning()) {
                LOG.debug("canceled after get list...");
                return false;
            }
            
            // A missing result is handled like an empty one and passed to checkFileListing.
            if(result == null || result.getObjectSummaries() == null) {
                return checkFileListing();
            } else {
                List<S3ObjectSummary> output = result.getObjectSummaries();
                if(filter != null) {
                    output = filter.process(taskType, output, this.timeStart, this.timeStop);
                }
                
                // If the task stopped during filtering, nothing is reported and the pass still
                // ends through interrupt().
                if(isRunning()) {
                    if(output.isEmpty()) {
                        return checkFileListing();
                    } else {
                        printFileList(output, "filter");
                        if(callback != null) {
                            // timeStart is sent as the base, so after 12-hour advances it is the
                            // advanced value, not the first start time.
                            callback.onListingFiles(output, timeStart);
                        }
                    }
                }
                
                interrupt();
                return true;
            }
        } catch (Exception e) {
            // The exception is only logged; the false return below counts as a limited retry.
            LOG.error("{}", Throwables.getStackTraceAsString(e));
        }
        
        return false;
    }
    
    /**
     * Decides what an empty listing means for the client's task type; its return value goes
     * straight back to the run loop.
     */
    private boolean checkFileListing() {
        if(nvs3Client == null || nvs3Client.getTaskType() == null) {
            LOG.error("nvs3Client or taskType null!");
            interrupt();
            return true;
        }
        
        switch (nvs3Client.getTaskType()) {
        case DOWNLOAD_IMAGE:
        case DOWNLOAD_NVT3_FILES:
            if(callback != null) {
                callback.onListingFileNotFound(nvs3Client.getTaskType(), this.timeStart, this.timeStop);
            }
            interrupt();
            return true;              
        case CONTINUAL_PLAYBACK:
            // Example: timeStart 08:00 and now 15:00 gives a next listing from 20:00; if that is
            // also empty, 20:00 is not in the past, so not-found is reported. resetRetry keeps
            // these advances from using up the retry limit.
            if(this.timeStart < System.currentTimeMillis()) {
                resetRetry();
                this.timeStart += MILLS_IN_12H; 
            } else {
                if(callback != null) {
                    callback.onListingFileNotFound(nvs3Client.getTaskType(), this.timeStart, this.timeStop);
                }
                interrupt();
            }
            return false;
        default:
            // Any other task type ends the loop without a callback.
            interrupt();
            break;
        }
        
        return false;
    }
    
    @Override
    void postRunning() {
        super.postRunning();
        LOG.info("isTimeout: {}", isTimeout());
        // isTimeout is true only when the loop ended on the retry limit; stop() zeroes retry.
        if(isTimeout() && callback != null) {
            callback.onListingTimeout();
        }
    }
    
    @Override
    void stop() {
        super.stop();
    }
    
    /**
     * Logs each key as a JSON string at debug level; an empty or null list is logged as an error.
     */
    void printFileList(List<S3ObjectSummary> list, String tag) {
        if(list == null || list.isEmpty()) {
            LOG.error("({}) with empty file list!", tag);
            return;
        }
        
        for(S3ObjectSummary file : list) {
            LOG.debug("({}): {}", tag, JSON.toJSONString(file.getKey()));
        }
    }

}
