/*
 * Runs each download as a listing on its own background thread. The listing configures first while
 * fileMaxTime is unknown, pulls the filtered list, and then either gives the files, tagged with
 * their bucket, to the S3 proxy or handles an empty result. For an empty result it reports "not
 * found", or in continual playback steps forward by fileMaxTime and lists again. isListing,
 * guarded by listingLock, keeps listings from overlapping, and isConfiguring drops configuration
 * requests that arrive while one is running.
 */
package com.melsatra.client.cloudstorage;

import android.content.Context;

import com.amazonaws.services.s3.model.S3ObjectSummary;
import com.melsatra.client.cloudstorage.s3impl.NVS3Exception;
import com.melsatra.clientj.camera.control.impl.v6.CloudStorageController;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;

import java.util.List;

class CloudStorageControllerV2 extends CloudStorageControllerTpl {
    /**
     * Set only around the configure() call in configAndGetRemoteFiles, and cleared once that call
     * returns.
     */
    private boolean isConfiguring = false;
    private volatile boolean isListing;
    private final Object listingLock = new Object();

    public CloudStorageControllerV2(Context context, CloudStorageController.TaskType task,
                                    NVLocalDeviceNode node, String cacheDir) throws NVS3Exception {
        super(context, task, node, cacheDir);
    }

    @Override
    protected void cancelImpl() {
        // Clearing the flag lets the next download start a new listing, even while a pull from the
        // canceled run may still be returning.
        isListing = false;
    }

    @Override
    protected void downloadImpl(final long tsStart, final long tsStop) {
        // Every download starts a new thread, named with the current time in milliseconds.
        new Thread(new Runnable() {
            @Override
            public void run() {
                getRemoteFilesList(taskType, tsStart, tsStop);
            }
        }, "s3-download-" + System.currentTimeMillis()).start();
    }

    /**
     * Lists remote files for the given task:
     * 1, configure first if fileMaxTime is still unknown
     * 2, pull the filtered file list from S3 ({@link #pull(TaskType, long, long)})
     * 3, hand the files to the S3 proxy, or handle an empty list
     */
    private void getRemoteFilesList(TaskType task, final long tsStart, final long tsStop) {
        if (canceled) {
            return;
        }

        LOG.debug("request remote files list");
        // Example: while fileMaxTime is still -1 the request goes through configuration, which
        // re-enters this method after a successful configure().
        if (fileMaxTime <= INVALID_MAX_FILE_TIME) {
            configAndGetRemoteFiles(task, tsStart, tsStop);
            return;
        }

        // This flag is checked and set under a lock, so a second listing that starts while the
        // first one is running is skipped.
        synchronized (listingLock) {
            if (isListing) {
                LOG.warn("another files listing task is still running!");
                return;
            }

            isListing = true;
        }
        List<S3ObjectSummary> filterList = pull(task, tsStart, tsStop);
        printFileList(filterList, "filter");
        // The flag is cleared before the canceled check, so a canceled run does not block later
        // listings.
        isListing = false;

        if (canceled) {
            return;
        }

        if (filterList == null || filterList.isEmpty()) {
            handleEmptyFilesList(task, tsStart, tsStop);
        } else {
            handleRemoteFilesList(task, filterList);
        }
    }

    private void handleRemoteFilesList(TaskType task, List<S3ObjectSummary> filterList) {
        if (getS3Proxy() == null) {
            LOG.warn("controller proxy null!");
            return;
        }

        final String bucket = getBucket(task, node);
        // Each summary gets the bucket it was listed from before the proxy receives it; null
        // entries are skipped.
        for (int i = 0, size = filterList.size(); i < size; i++) {
            S3ObjectSummary summary = filterList.get(i);
            if (summary != null) {
                summary.setBucketName(bucket);
            }
        }
        getS3Proxy().startWith(filterList);
    }

    private void handleEmptyFilesList(CloudStorageController.TaskType task, long tsStart, long tsStop) {
        if (task == null) {
            return;
        }

        switch (task) {
            case DOWNLOAD_NVT3_FILES:
                handleError(CloudStorageCtrlErr.S3_EVENT_FILE_NOT_FOUND);
                break;
            case CONTINUAL_PLAYBACK:
                // Example: with fileMaxTime = 10 min and tsStart = now−25 min, the list is retried
                // from now−15 and then now−5; the next start, now+5, is not in the past, so
                // PLAYBACK_FILE_NOT_FOUND is reported. Each retry re-enters getRemoteFilesList and
                // checks canceled again.
                long startTs = tsStart + fileMaxTime;
                if (startTs < System.currentTimeMillis()) {
                    getRemoteFilesList(task, startTs, tsStop);
                } else {
                    handleError(CloudStorageCtrlErr.S3_PLAYBACK_FILE_NOT_FOUND);
                }
                break;
            default:
                break;
        }
    }

    private void configAndGetRemoteFiles(TaskType task, long tsStart, long tsStop) {
        // A request that arrives during configuration or after cancel is dropped, not queued.
        if (isConfiguring || canceled) {
            LOG.info("just wait for configuration");
            return;
        }

        isConfiguring = true;
        if (configure()) {
            getRemoteFilesList(task, tsStart, tsStop);
        }
        isConfiguring = false;
    }


}
