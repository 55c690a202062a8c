/*
 * Downloads a batch of S3 objects into a local cache directory through the AWS TransferUtility and
 * gives the callback the list of downloaded file paths. Callers first run checkClientAndTransfer
 * to build the S3 client and transfer utility from session credentials, then queue object
 * summaries with startWith or appendWith. Queuing starts a worker thread (run) that posts
 * DOWNLAD_TASK to the main looper while fewer than six transfers are active; each post takes the
 * head of the sorted pending list and starts its transfer. onStateChanged records finished paths
 * in nvt3Files and requeues failed transfers up to five times. It reports success once both the
 * pending list and taskMap are empty. summaries and taskMap are shared by the worker, the
 * main-thread posts and the transfer callbacks, and stop() tears all of it down.
 */
package com.melsatra.client.cloudstorage;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.amazonaws.AmazonClientException;
import com.amazonaws.ClientConfiguration;
import com.amazonaws.auth.BasicSessionCredentials;
import com.amazonaws.internal.StaticCredentialsProvider;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferType;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.regions.RegionUtils;
import com.amazonaws.services.s3.model.ListObjectsV2Request;
import com.amazonaws.services.s3.model.ListObjectsV2Result;
import com.amazonaws.services.s3.model.S3ObjectSummary;
import com.google.common.base.Throwables;
import com.melsatra.client.amazon.s3.AmazonS3Client;
import com.melsatra.client.cloudstorage.s3filters.S3ObjectSummaryComparator;
import com.melsatra.client.cloudstorage.s3impl.NVS3HttpClient;
import com.melsatra.client.utils.FileUtils;
import com.melsatra.clientj.camera.control.impl.v6.CloudStorageController;
import com.renviza.android.client.utils.StringUtils;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebGetS3CredentialV2Response;
import com.renviza.android.common.webapi.pojo.user.NVUserAWSCredential;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Serves as the TransferListener for every download it starts and as the body of the worker
 * thread.
 */
class NVS3ControllerProxy implements TransferListener, Runnable {

    private static final Logger LOG = LoggerFactory.getLogger(NVS3ControllerProxy.class.getSimpleName());
    /**
     * Passed to Thread.sleep, so this is the delay in milliseconds before a failed transfer is
     * requeued.
     */
    private static final int RETRY_INDIVIDAL = 2;
    private static final int MAX_SINGLE_TASK_RETRY = 5;
    /**
     * Upper bound applied to maxKeys when a listing request is built.
     */
    private static final int MAX_KEYS_LIMITED = 1000;
    /**
     * The worker posts a new download only while taskMap holds fewer entries than this.
     */
    private static final int MAX_PARALLE_TASKS = 6;
    /**
     * Worker pause between passes when it has nothing to add; each pause is followed by a resume
     * of all transfers.
     */
    private static final long SLEEP_MILLIS_ON_BUSY = 1000;

    private final CloudStorageController.TaskType taskType;
    private final String cacheDir;
    private CloudStorageController.Callback callback;
    private final Handler mainHandler;

    /**
     * Keyed by TransferObserver id and holds transfers started and not yet completed or requeued;
     * events for ids not in the map are ignored.
     */
    private final Map<Integer, NVS3DownloadTask> taskMap = Collections.synchronizedMap(new HashMap<Integer, NVS3DownloadTask>());
    /**
     * Pending summaries kept sorted by S3ObjectSummaryComparator; DOWNLAD_TASK always takes index
     * 0.
     */
    private List<S3ObjectSummary> summaries = Collections.synchronizedList(new ArrayList<S3ObjectSummary>());
    /**
     * Absolute paths of completed downloads, handed to the done callback and deleted from disk by
     * stop().
     */
    private List<String> nvt3Files = Collections.synchronizedList(new ArrayList<String>());
    private AmazonS3Client awsS3Client = null;
    private TransferUtility transferUtility = null;
    /**
     * Volatile because callers, the worker thread and transfer callbacks all read or write it; the
     * worker loop exits once it is false.
     */
    private volatile boolean downloaderRunning = false;
    private Thread downloadThread;
    /**
     * Set before DOWNLAD_TASK is posted and cleared when it runs, so at most one add is waiting on
     * the main thread at a time.
     */
    private volatile boolean handlingAddTask = false;
    private int completedTaskCount = 0;

    NVS3ControllerProxy(final CloudStorageController.TaskType taskType, final String toCacheDir, CloudStorageController.Callback callback) {
        this.taskType = taskType;
        this.cacheDir = toCacheDir;
        this.callback = callback;
        // DOWNLAD_TASK and the resume runnable are posted here, so transfers are started and
        // resumed on the main looper.
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * A new client is built only when forced or when none exists, so on reuse the keys in
     * awsCredential are ignored and only its region is applied. awsCredential must be non-null
     * because its region is always read.
     */
    protected void checkClientAndTransfer(Context context, boolean forceClientRenew, NVUserAWSCredential awsCredential) {
        if(forceClientRenew || awsS3Client == null) {
            ClientConfiguration clientConf = new ClientConfiguration();
            clientConf.withCurlLogging(true);
            final NVS3HttpClient nvHttpClient = new NVS3HttpClient(clientConf);
            BasicSessionCredentials sessionCredentials = new BasicSessionCredentials(
                    awsCredential.keyID,
                    awsCredential.keySecret,
                    awsCredential.token);
            StaticCredentialsProvider credentialProvider = new StaticCredentialsProvider(sessionCredentials);
            awsS3Client = new AmazonS3Client(credentialProvider, clientConf, nvHttpClient);
        }
        awsS3Client.setRegion(RegionUtils.getRegion(awsCredential.region));
        // Rebuilt on force so the transfer utility is tied to the client just created rather than
        // the previous one.
        if(forceClientRenew || transferUtility == null) {
            transferUtility = new TransferUtility(awsS3Client, context);
        }
    }

    public AmazonS3Client getClient() {
        return awsS3Client;
    }

    public TransferUtility getDownloader() {
        return transferUtility;
    }

    public List<String> getNvt3Files() { return nvt3Files; }

    /**
     * Uses the awsS3Client field, so checkClientAndTransfer must have run first.
     */
    public ListObjectsV2Result listObjects(
            String bucketName,
            NVLocalWebGetS3CredentialV2Response s3Credential,
            long timeExpected,
            int maxKeys) throws AmazonClientException {
        ListObjectsV2Request listObjectsRequest = getListObjectsRequest(bucketName, s3Credential, timeExpected, maxKeys);
        return listObjects(awsS3Client, listObjectsRequest);
    }

    /**
     * Deletes every DOWNLOAD record still known to TransferUtility before queuing, so
     * resumeAllDownloadTask cannot restart transfers from an earlier batch. Already pending
     * summaries are kept.
     */
    public void startWith(final List<S3ObjectSummary> summaries) {
        LOG.debug("{}", summaries == null ? 0 : summaries.size());
        cleanLastDownloadTasks();
        appendWith(summaries);
    }

    /**
     * A null or empty list changes nothing and does not start the worker. Otherwise the whole
     * pending list is re-sorted under its lock, so items added across calls come out in comparator
     * order.
     */
    public void appendWith(final List<S3ObjectSummary> summaries) {
        LOG.debug("{}", summaries == null ? 0 : summaries.size());
        synchronized (this.summaries) {
            if (summaries == null || summaries.isEmpty()) {
                return;
            }
            this.summaries.addAll(summaries);
            Collections.sort(this.summaries, new S3ObjectSummaryComparator());
            this.completedTaskCount = 0;
            if (!downloaderRunning) {
                startDownloader();
            }
        }
    }

    /**
     * The flag is cleared first so the worker leaves its loop on the next check. Then transfer
     * records, the task map, the cached files (including those already reported) and the pending
     * list are dropped.
     */
    public void stop() {
        downloaderRunning = false;
        cleanAllObservers(taskMap, transferUtility);
        removeAllFiles(nvt3Files);
        summaries.clear();
    }

    /**
     * Synchronized so two appendWith calls cannot both start a thread. Any previous thread is
     * interrupted before a new one is started.
     */
    private synchronized void startDownloader() {
        if(downloaderRunning) {
            LOG.debug("download thread has already been running.");
            return;
        }
        downloaderRunning = false;
        if(downloadThread != null) {
            try {
                downloadThread.interrupt();
            }
            catch (Exception ignor) {
            }
        }
        LOG.debug("start");
        downloaderRunning = true;
        downloadThread = new Thread(this, "s3-ctrl-proxy-" + System.currentTimeMillis());
        downloadThread.start();
    }

    @Override
    public void onStateChanged(final int id, final TransferState state) {
        NVS3DownloadTask task = taskMap.get(id);
        TransferObserver observer = task == null ? null : task.observer;
        if(state == null || observer == null) {
            return;
        }
        float percentage = 0.0F;
        try {
            // Used only for logging. The long division truncates, so 512 of 2048 bytes gives 25. A
            // zero total throws ArithmeticException, which is swallowed and leaves 0.
            percentage = (observer.getBytesTransferred() * 100L) / observer.getBytesTotal();
        }
        catch (Exception e) {}
        LOG.info("{}, {}, {}", state, observer.getKey(), percentage);
        switch (state) {
            case COMPLETED:
                completedTaskCount += 1;
                LOG.warn("completed: {}", JSON.toJSONString(observer));
                String absoluteFilePath = observer.getAbsoluteFilePath();
                if(!StringUtils.isNullOrEmpty(absoluteFilePath)) {
                    nvt3Files.add(absoluteFilePath);
                }
                taskMap.remove(id);
                // Success is reported only when nothing is pending and no transfer is active, so
                // the callback fires once for the batch with all collected paths. Clearing the
                // flag also ends the worker loop.
                if(summaries.isEmpty() && taskMap.isEmpty()) {
                    downloaderRunning = false;
                    cleanAllObservers(taskMap, transferUtility);
                    LOG.info("{}, download done.", taskType);
                    if(callback != null) {
                        callback.onCloudStorageRequestDone(nvt3Files);
                    }
                }
                break;
            case FAILED:
                // retry counts from 0, so a summary is requeued after each of its first five
                // failures. The sixth failure stops everything and reports S3_DOWNLOAD_ERROR.
                if (task.retry < MAX_SINGLE_TASK_RETRY) {
                    task.retry += 1;
                    LOG.info("retry task  times:{}", task.retry);
                    try {
                        Thread.sleep(RETRY_INDIVIDAL);
                    }
                    catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // The requeued download gets a new observer id with the incremented count. The
                    // old id is removed from the map and its transfer record deleted.
                    addDownloadTask(task.summary, task.retry);
                    taskMap.remove(id);
                    deleteTransferRecord(task.observer);
                }
                else {
                    stop();
                    callback.onCloudStorageRequestError(CloudStorageController.CloudStorageCtrlErr.S3_DOWNLOAD_ERROR);
                }
                break;
            default:
                break;
        }
    }

    /**
     * The target is cacheDir + "/" + key, e.g. cacheDir "/c" and key "o/s/1" give "/c/o/s/1", with
     * missing parent directories created first. A task is registered only when TransferUtility
     * returns an observer.
     */
    private void addDownloadTask(S3ObjectSummary summary, int retry) {
        String key = summary.getKey();
        String bucket = summary.getBucketName();
        String path = String.format("%s/%s", this.cacheDir, key);
        File toFile = new File(path);
        File pathToFile = toFile.getParentFile();
        if(!pathToFile.exists()) {
            pathToFile.mkdirs();
        }
        LOG.debug("start to download: {}", toFile.getAbsolutePath());
        // Initiate the download
        TransferObserver observer = transferUtility.download(bucket, key, toFile);
        if (observer != null) {
            observer.setTransferListener(this);
            taskMap.put(observer.getId(), new NVS3DownloadTask(observer, summary, retry));
        }
    }

    @Override
    public void onProgressChanged(final int id, final long bytesCurrent, final long bytesTotal) {
        NVS3DownloadTask task = taskMap.get(id);
        TransferObserver observer = task == null ? null : task.observer;
        // A zero total would make the percentage undefined, so the event is only logged.
        if(0L == bytesTotal) {
            LOG.info("total bytes=0");
            return ;
        }
        // Computed in double before truncating, e.g. 300 of 1200 bytes gives 25.
        int percentDone = (int)((double) bytesCurrent * 100.0 / (double) bytesTotal);
        String filePath = observer == null ? null : observer.getAbsoluteFilePath();
        LOG.debug("progress: {}%, {}", percentDone, filePath);
    }

    /**
     * Only logs. Requeueing is driven by the FAILED state in onStateChanged.
     */
    @Override
    public void onError(final int id, final Exception e) {
        NVS3DownloadTask task = taskMap.get(id);
        TransferObserver observer = task == null ? null : task.observer;
        String filePath = observer == null ? null : observer.getAbsoluteFilePath();
        LOG.error("error: {}, {}", filePath, Throwables.getStackTraceAsString(e));
        CloudStorageController.Callback cbk = callback;
    }

    @Override
    public void run() {
        try{
            handlingAddTask = false;
            while(downloaderRunning) {
                if(transferUtility == null) {
                    if(callback != null) {
                        callback.onCloudStorageRequestError(CloudStorageController.CloudStorageCtrlErr.S3_GET_CLIENT_FAILED);
                    }
                    stop();
                    break;
                }
                if(summaries.isEmpty() && taskMap.size() == 0) {
                    break;
                }
                if(!summaries.isEmpty() && taskMap.size() < MAX_PARALLE_TASKS && !handlingAddTask) {
                    handlingAddTask = true;
                    mainHandler.post(new DOWNLAD_TASK());
                } else {
                    // An interrupt from startDownloader surfaces here as InterruptedException and
                    // ends the thread through the catch below.
                    Thread.sleep(SLEEP_MILLIS_ON_BUSY);
                    resumeAllDownloadTask();
                }
            }
        }
        catch (Exception e) {
            LOG.warn(Throwables.getStackTraceAsString(e));
        }
    }

    /**
     * Runs on the main looper. It resumes every DOWNLOAD transfer known to TransferUtility, then
     * each one in taskMap, so an id can be resumed twice.
     */
    private void resumeAllDownloadTask() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if(transferUtility != null) {
                    List<TransferObserver> observers = transferUtility.getTransfersWithType(TransferType.DOWNLOAD);
                    if(observers != null) {
                        for (TransferObserver observer : observers) {
                            if (observer == null) {
                                continue;
                            }
                            transferUtility.resume(observer.getId());
                        }
                    }
                    Collection<NVS3DownloadTask> tasks = taskMap.values();
                    if(tasks != null) {
                        for (NVS3DownloadTask task : tasks) {
                            if(task == null || task.observer == null) {
                                continue;
                            }
                            transferUtility.resume(task.observer.getId());
                        }
                    }
                }
            }
        });
    }

    private void cleanLastDownloadTasks() {
        if(transferUtility == null) {
            return ;
        }
        List<TransferObserver> observers = transferUtility.getTransfersWithType(TransferType.DOWNLOAD);
        for (TransferObserver observer : observers) {
            deleteTransferRecord(observer);
        }
    }

    /**
     * A null observer or a missing transfer utility makes this a no-op.
     */
    private void deleteTransferRecord(TransferObserver observer) {
        if(observer == null) {
            return ;
        }
        if(transferUtility != null) {
            transferUtility.deleteTransferRecord(observer.getId());
        }
    }

    /**
     * With owner "u1", serial "S9" and timeExpected 1700, the prefix is "u1/S9/" and startAfter is
     * "u1/S9/1700". The listing therefore returns only keys under that prefix ordered after that
     * string, at most 1000 of them.
     */
    @NonNull
    private static ListObjectsV2Request getListObjectsRequest(String bucketName,
                                                              NVLocalWebGetS3CredentialV2Response s3Credential,
                                                              long timeExpected,
                                                              int maxKeys) {
        NVUserAWSCredential awsCredential = s3Credential.awsCredential;
        String prefix = String.format("%s/%s/", s3Credential.ownerName, s3Credential.serialNumber);
        String startAfter = String.format("%s%d", prefix, timeExpected);
        if(maxKeys > MAX_KEYS_LIMITED) {
            maxKeys = MAX_KEYS_LIMITED;
        }
        final ListObjectsV2Request listObjectsRequest = new ListObjectsV2Request();
        listObjectsRequest.setBucketName(bucketName);
        listObjectsRequest.setPrefix(prefix);
        listObjectsRequest.setStartAfter(startAfter);
        listObjectsRequest.setMaxKeys(maxKeys);
        LOG.debug("requst: region: {}", awsCredential.region);
        LOG.debug("requst: bucket: {}", bucketName);
        LOG.debug("requst: prefix: {}", prefix);
        LOG.debug("requst: startAfter: {}", startAfter);
        LOG.debug("requst: timeExpected: {}", timeExpected);
        LOG.debug("requst: maxKeys: {}", maxKeys);
        LOG.info("listObjectsRequest: {}", JSON.toJSONString(listObjectsRequest));
        return listObjectsRequest;
    }

    private static ListObjectsV2Result listObjects(AmazonS3Client s3Client, ListObjectsV2Request listObjectsRequest) throws AmazonClientException{
        return s3Client.listObjectsV2(listObjectsRequest);
    }

    /**
     * Deletes the transfer record of each task that has an observer and then empties the map; null
     * entries are skipped.
     */
    private static void cleanAllObservers(final Map<Integer, NVS3DownloadTask> tasks, final TransferUtility transferUtility) {
        if(tasks == null || tasks.isEmpty()) {
            return;
        }
        for (Map.Entry<Integer, NVS3DownloadTask> entry : tasks.entrySet()) {
            if (entry == null) {
                continue;
            }
            NVS3DownloadTask task = entry.getValue();
            TransferObserver observer = task == null ? null : task.observer;
            if (observer == null) {
                continue;
            }
            if (transferUtility != null) {
                transferUtility.deleteTransferRecord(observer.getId());
            }
        }
        tasks.clear();
    }

    /**
     * Each non-empty path is passed to FileUtils.safeDelete, and the list is then emptied.
     */
    private static void removeAllFiles(final List<String> nvt3Files) {
        if(nvt3Files == null || nvt3Files.isEmpty()) {
            return;
        }
        int cnt = nvt3Files.size();
        for(int i = 0; i < cnt; ++i) {
            String path = nvt3Files.get(i);
            if(StringUtils.isNullOrEmpty(path)) {
                continue;
            }
            FileUtils.safeDelete(path);
        }
        nvt3Files.clear();
    }

    /**
     * Takes the head under the summaries lock so appendWith cannot add or re-sort in between. It
     * clears handlingAddTask even when the list was empty, so the worker can post again.
     */
    private final class DOWNLAD_TASK implements Runnable {

        DOWNLAD_TASK() {
        }

        @Override
        public void run() {
            synchronized (summaries) {
                if (!summaries.isEmpty()) {
                    addDownloadTask(summaries.get(0), 0);
                    summaries.remove(0);
                }
            }
            handlingAddTask = false;
        }
    }

    /**
     * Keeps the original summary and attempt count so a failed transfer can be requeued with the
     * same object.
     */
    private static class NVS3DownloadTask {
        TransferObserver observer;
        int retry;
        S3ObjectSummary summary;

        NVS3DownloadTask(TransferObserver observer, S3ObjectSummary summary, int retry) {
            this.observer = observer;
            this.retry = retry;
            this.summary = summary;
        }
    }
}
