/*
 * Downloads S3 objects one at a time through NVS3Client into cacheRoot, using the preRunning,
 * whileRunning and postRunning hooks of NVS3Task. setTasks installs the full summary list, and
 * addTasksToDownloadList moves entries into downloadList. For continual playback it moves two at a
 * time from the position index; for NVT3 or image tasks it moves the whole list at once. Each
 * whileRunning call downloads the head of downloadList and, on success, moves its path into
 * filePathList and reports progress. postRunning then reports completion or failure from what is
 * left. seek repositions index by the timestamp in each key, and lock guards changes to summaries,
 * index and downloadList.
 */
package com.melsatra.client.cloudstorage;

import com.alibaba.fastjson.JSON;
import com.amazonaws.services.s3.model.S3ObjectSummary;
import com.google.common.base.Throwables;
import com.melsatra.client.cloudstorage.s3filters.S3ObjectSummaryComparator;
import com.melsatra.client.cloudstorage.s3impl.NVS3Client;
import com.renviza.android.client.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class NVS3Downloader extends NVS3Task {

    /**
     * isVideo in each call echoes the constructor flag, so one callback can serve both an audio
     * and a video downloader.
     */
    interface DownloadCallback {
        void onDownloadCompleted(boolean isVideo, final List<String> filePaths);
        void onDownloadFailed(boolean isVideo, final int completedCounts, final int remainingCount);
        void onDownloadPartCompleted(boolean isVideo, final int completedCounts, final int remainingCount, final String path);
    }

    /**
     * Tolerance in milliseconds: during seek, keys whose timestamp is up to this much past the
     * target still count as at or before it.
     */
    private static final int MILLS_FOR_SEEKING = 1000;

    private final String cacheRoot;
    private final boolean isVideo;
    private final NVS3Client nvs3Client;
    private final List<S3ObjectSummary> downloadList;
    private final List<String> filePathList;
    /**
     * Zero-length array used only as a monitor.
     */
    private final byte [] lock = new byte[0];
    private List<S3ObjectSummary> summaries;
    /**
     * Position in summaries of the next entry next() hands out; used only by continual playback.
     */
    private int index = 0;
    private final DownloadCallback callback;
    private long timeBase;
    private long lastTimestamp;

    NVS3Downloader(NVS3Client nvs3Client, final String cacheRoot, final boolean isVideo, final DownloadCallback callback) {
        super(String.format("7x24:download:%s", isVideo ? "v" : "a"), 5);
        this.nvs3Client = nvs3Client;
        this.cacheRoot = cacheRoot;
        this.isVideo = isVideo;
        // Synchronized lists because the running task reads and removes entries while other
        // threads add or clear them.
        this.downloadList = Collections.synchronizedList(new LinkedList<S3ObjectSummary>());
        this.filePathList = Collections.synchronizedList(new LinkedList<String>());
        this.callback = callback;
    }

    /**
     * Returns up to two entries starting at index and advances index past them. With 5 summaries
     * and index 4 it returns one entry and sets index to 5; the next call returns an empty list.
     */
    List<S3ObjectSummary> next() {
        List<S3ObjectSummary> summaryList = new ArrayList<>();
        if(summaries == null || summaries.isEmpty()) {
            return summaryList;
        }
        int total = summaries.size();
        int i = index;
        for(; i < total && i < index + 2; ++i) {
            summaryList.add(summaries.get(i));
        }
        index = i;
        LOG.debug("{}, index: {}", tag, index);
        return summaryList;
    }

    void downloadSomeFiles(int cacheSize, long timeExpected) {
        LOG.debug("{}: idx: {}", tag, index);
        addTasksToDownloadList(cacheSize, timeExpected);
        if(!isRunning()) {
            start();
        }
    }

    /**
     * Does nothing when the client, its task type or the summary list is missing.
     */
    void addTasksToDownloadList(int cacheSize, long timeExpected) {
        synchronized (lock) {
            if(nvs3Client == null || nvs3Client.getTaskType() == null) {
                LOG.warn("{}: nvs3Client or task null !", tag);
                return ;
            }
            if(summaries == null || summaries.isEmpty()) {
                LOG.debug("{}: no tasks for this downloader", tag);
                return ;
            }
            switch (nvs3Client.getTaskType()) {
                case CONTINUAL_PLAYBACK:
                    int dwnLoadSize = downloadList.size();
                    // Playback keeps a short buffer: nothing is added while more than two files
                    // are ready to play (cacheSize) or waiting to download. For example, cacheSize
                    // 2 with one pending entry still adds the next two.
                    if (cacheSize > 2 || dwnLoadSize > 2) {
                        LOG.debug("{}: skip: playList({}<={}), download({}<={}).", tag, cacheSize, 2, dwnLoadSize, 2);
                        break;
                    }
                    List<S3ObjectSummary> summaryList = next();
                    if (summaryList.isEmpty()) {
                        LOG.debug("{}: no more tasks for downloading, idx: {}, size: {}", tag, index, summaries.size());
                        break;
                    }
                    this.downloadList.addAll(summaryList);
                    try {
                        LOG.info("{}: downloadList: {}", tag, JSON.toJSONString(downloadList));
                    } catch (Exception e) {
                        LOG.error(Throwables.getStackTraceAsString(e));

                    }
                    this.lastTimestamp = timeExpected;
                    break;
                case DOWNLOAD_NVT3_FILES:
                case DOWNLOAD_IMAGE:
                    if (summaries.isEmpty()) {
                        LOG.warn("{}: skip without any task", tag);
                        break;
                    }
                    // For NVT3 and image tasks, the whole list is queued at once, skipping entries
                    // already pending or downloaded, and index is not used.
                    for (S3ObjectSummary summary : this.summaries) {
                        // Built the same way as cachedFilePath in whileRunning, so a finished file
                        // is recognized and not queued again.
                        String path = String.format("%s/%s", cacheRoot, summary.getKey());
                        if (!downloadList.contains(summary) && !filePathList.contains(path)) {
                            this.downloadList.add(summary);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * clearTasks runs first and empties the current summary list in place; the first batch is then
     * queued with cacheSize 0.
     */
    void setTasks(List<S3ObjectSummary> summariee, long timePoint) {
        clearTasks();
        LOG.debug("{}", tag);
        synchronized (lock) {
            if(summariee == null) {
                if(summaries != null) {
                    summaries.clear();
                }
            } else {
                // Adopted by reference, so later clear() calls in this class also empty the
                // caller's list.
                summaries = summariee;
            }
            this.timeBase = timePoint;
            addTasksToDownloadList(0, timeBase);
        }
    }

    void clearTasks() {
        LOG.debug("{}", tag);
        synchronized (lock) {
            index = 0;
            downloadList.clear();
            filePathList.clear();
            if (summaries != null) {
                summaries.clear();
            }
        }
    }

    /**
     * Stops the running task, then sets index to the entry just before the first key whose
     * timestamp exceeds time + 1000. With timestamps 0, 60000 and 120000, a seek to 70000 finds
     * index 2 and sets index 1. If no key exceeds the limit, index keeps its old value; a match at
     * 0 gives -1, which is clamped below.
     */
    public void seek(long time) {
        stop();
        LOG.debug("time: {} << {}", time, this.timeBase);
        timeBase = time;
        synchronized (lock) {
            if (summaries == null) {
                LOG.debug("{}: no tasks in downloader", tag);
                return;
            }
            int size = summaries.size();
            LOG.debug("{}: seek to {}, tasks:{}", tag, time, size);
            for (int i = 0; i < size; ++i) {
                S3ObjectSummary summary = summaries.get(i);
                if (summary == null) {
                    continue;
                }
                if (StringUtils.isNullOrEmpty(summary.getKey())) {
                    continue;
                }
                long timestamp = S3ObjectSummaryComparator.getTimestamp(summary.getKey());
                if (timestamp > time + MILLS_FOR_SEEKING) {
                    index = i - 1;
                    break;
                }
            }
            if(index < 0) {
                index = 0;
            }
            // Pending entries are dropped, but filePathList is kept. downloadSomeFiles then
            // refills from the new index and restarts the task.
            downloadList.clear();
            downloadSomeFiles(0, time);
        }
    }

    @Override
    void start() {
        super.start();
    }

    @Override
    void stop() {
        super.stop();
    }

    @Override
    void release() {
        super.release();
        downloadList.clear();
        if(summaries != null) {
            summaries.clear();
        }
    }

    /**
     * Returns false (with interrupt) when there is nothing to download or no client, and false on
     * any exception. A failed download returns true with the entry still at the head, so the next
     * call tries the same file again; resetRetry runs only after a success.
     */
    @Override
    protected boolean whileRunning() {
        if(downloadList.isEmpty()) {
            LOG.debug("nothing to be downloaded");
            interrupt();
            return false;
        }
        if(nvs3Client == null) {
            LOG.debug("nvs3Client null!");
            interrupt();
            return false;
        }
        try{
            S3ObjectSummary summary = downloadList.get(0);
            int size = downloadList.size();
            int completedSize = filePathList.size();
            String cachedFilePath = String.format("%s/%s", cacheRoot, summary.getKey());
            LOG.debug("start: path:{}", cachedFilePath);
            // completedSize is read from filePathList, which gains each path once its download
            // succeeds.
            boolean succ = nvs3Client.download(summary.getKey(), cachedFilePath, summary.getSize());
            LOG.info("downloaded: {}, completed:{}, remaining:{} path:{}", succ, completedSize, size, cachedFilePath);
            if(succ) {
                if(callback != null) {
                    // Counts include this file before the lists change, e.g. 3 done and 2 pending
                    // report 4 completed and 1 remaining.
                    callback.onDownloadPartCompleted(isVideo, completedSize + 1, size - 1, cachedFilePath);
                }
                filePathList.add(cachedFilePath);
                downloadList.remove(summary);
                resetRetry();
            }
            return true;
        }
        catch (Exception e) {
            LOG.error("{}", Throwables.getStackTraceAsString(e));
            return false;
        }
    }

    @Override
    void preRunning() {
        super.preRunning();
        synchronized (downloadList) {
            int size = downloadList.size();
            int completedSize = filePathList.size();
            LOG.debug("completed:{}, remaining:{}", completedSize, size);
        }
    }

    /**
     * Outcome: index at or past the end only logs, and leftover entries report failure with
     * counts. An empty downloadList reports completion with the live filePathList, while an empty
     * summary list only logs.
     */
    @Override
    void postRunning() {
        super.postRunning();
        synchronized (downloadList) {
            int size = downloadList.size();
            int completedSize = filePathList.size();
            int total = this.summaries == null ? 0 : this.summaries.size();
            LOG.debug("completed:{}, remaining:{}, idx:{}, total:{}",
                    completedSize,
                    size,
                    index, total);
            if (total > 0) {
                if (index >= total) {
                    LOG.error("load more ???");
                } else if (size > 0) {
                    LOG.error("onDownloadFailed");
                    if (callback != null) {
                        callback.onDownloadFailed(isVideo, completedSize, size);
                    }
                } else {
                    LOG.error("onDownloadCompleted");
                    if (callback != null) {
                        callback.onDownloadCompleted(isVideo, filePathList);
                    }
                }
            } else {
                LOG.error("file not found ???");
            }
        }
    }
}
