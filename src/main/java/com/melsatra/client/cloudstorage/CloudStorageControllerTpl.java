/*
 * Base logic for controllers that list a device's recorded files in S3 and hand them to an S3
 * proxy for download. A caller sets the callbacks and calls download(), which cancels any earlier
 * run, clears the canceled flag and passes control to the subclass's downloadImpl. Subclasses then
 * call configure() to fetch fileMaxTime over the REST client, and pull() to refresh S3
 * credentials, create or reuse the proxy and list objects. The canceled, configured, fileMaxTime
 * and retryCount fields and the lazily created s3Proxy are shared with subclasses, and canceled is
 * checked between steps so a cancel() mid-request stops further work. Failures after construction
 * reach the Callback through handleError instead of being thrown.
 */
package com.melsatra.client.cloudstorage;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.amazonaws.AmazonClientException;
import com.amazonaws.services.s3.model.ListObjectsV2Result;
import com.amazonaws.services.s3.model.S3ObjectSummary;
import com.google.common.base.Throwables;
import com.melsatra.client.cloudstorage.s3filters.S3ObjectSummaryFilter;
import com.melsatra.client.cloudstorage.s3filters.S3ObjectSummaryFilterFactory;
import com.melsatra.client.cloudstorage.s3impl.NVS3Client;
import com.melsatra.client.cloudstorage.s3impl.NVS3Error;
import com.melsatra.client.cloudstorage.s3impl.NVS3Exception;
import com.melsatra.client.common.ability.DeviceType;
import com.melsatra.client.utils.ArgumentUtils;
import com.melsatra.clientj.camera.control.NVCameraControlCallbackInterf;
import com.melsatra.clientj.camera.control.impl.v6.CloudStorageController;
import com.melsatra.clientj.webapi.NVKeyManager;
import com.melsatra.clientj.webapi.NVRestClient;
import com.melsatra.clientj.webapi.NVRestFactory;
import com.melsatra.clientj.webapi.exception.NVAPIException;
import com.renviza.android.client.utils.StringUtils;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebGetClientConfigurationResponse;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebGetS3CredentialV2Response;
import com.renviza.android.common.webapi.pojo.user.NVUserAWSCredential;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Abstract class for CloudStorageController
 * <p>
 *     <li> control the proxy of cloud storage service
 * </p>
 */
abstract class CloudStorageControllerTpl implements CloudStorageController {
    /**
     * The logger is named after the runtime subclass, so each controller type logs under its own
     * name.
     */
    protected final Logger LOG = LoggerFactory.getLogger(this.getClass().getSimpleName());

    private WeakReference<Context> weakCtx;

    private CloudStorageController.Callback callback;
    private NVCameraControlCallbackInterf camCtrlCb;
    private NVS3ControllerProxy s3Proxy;

    protected final String cacheDir;
    protected final String cacheRoot;
    protected final NVLocalDeviceNode node;
    protected final TaskType taskType;

    protected static final long INVALID_MAX_FILE_TIME = -1L;
    /**
     * 86,400,000 / 2 = 43,200,000 ms; pull moves its start time forward by this step while a
     * listing comes back empty.
     */
    protected static final long MILLS_IN_12H = 24 * 60 * 60 * 1000 / 2;

    /**
     * Stays -1 until configure() succeeds; the V2 subclass reads -1 or lower as "not configured
     * yet".
     */
    protected long fileMaxTime = INVALID_MAX_FILE_TIME;
    protected int retryCount = 0;
    /**
     * Starts true, so isConnected() is false and the listing steps return early until download()
     * clears it.
     */
    protected boolean canceled = true;
    protected boolean configured = false;
    protected boolean hasFilesList = false;

    /**
     * The checks run in order (node and cacheDir, then serial number and web endpoint, then
     * context), and each throws IllegalArgumentException; the context is held only through a weak
     * reference.
     */
    public CloudStorageControllerTpl(Context context, TaskType task, NVLocalDeviceNode node, String cacheDir)
        throws NVS3Exception {
        if (node == null || TextUtils.isEmpty(cacheDir)) {
            throw new IllegalArgumentException("deviceNode null or cacheRoot empty!");
        }
        if (TextUtils.isEmpty(node.serialNumber) || TextUtils.isEmpty(node.webEndpoint)) {
            throw new IllegalArgumentException("serialNo. or webEndpoint or cacheRoot invalid!");
        }
        if (context == null) {
            throw new IllegalArgumentException("context cannot be null!");
        }
        NVS3Client.assertNotNull(task, NVS3Error.INVALID_TASKTYPE);

        this.node = node;
        this.taskType = task;
        this.cacheRoot = cacheDir;
        // makeCacheDirs returns its argument unchanged, so cacheDir and cacheRoot hold the same
        // path.
        this.cacheDir = makeCacheDirs(this.cacheRoot);
        weakCtx = new WeakReference<Context>(context);
        LOG.debug("{}: cache: {}, cacheDir: {}, node: {}",
            getClass().getSimpleName(), cacheRoot, this.cacheDir, JSON.toJSONString(node));
    }

    @Deprecated
    protected String makeCacheDirs(String cache) {
        File root = new File(cache);
        // The directory and any missing parents are created only when the path does not exist yet.
        if (!root.exists()) {
            root.mkdirs();
        }

        return cache;
    }

    @Override
    public boolean isSupported() {
        boolean isSupported = true;
        try {
            // Supported only when the device ability allows full recording and full recording is
            // switched on; any exception here counts as unsupported.
            isSupported = DeviceType.canFullRecord(node.ability) && node.fullRecordOn;
        } catch (Exception e) {
            isSupported = false;
            LOG.info("cannot play cloud storage: {}", Throwables.getStackTraceAsString(e));
        }
        return isSupported;
    }

    @Override
    public boolean isConnected() {
        return isSupported() && !canceled;
    }

    @Override
    public void setCallback(CloudStorageController.Callback callback, NVCameraControlCallbackInterf camCtrlCb) {
        this.callback = callback;
        this.camCtrlCb = camCtrlCb;
    }

    @Override
    public void download(final long tsStart, final long tsStop) {
        if (callback != null) {
            callback.onCloudStorageRequestStart();
        }
        // cancel() sets canceled to true and stops the proxy, so canceled must be cleared after
        // it; if the order were reversed, downloadImpl would see canceled and return at once.
        cancel();
        canceled = false;

        downloadImpl(tsStart, tsStop);
    }

    @Override
    public void cancel() {
        canceled = true;
        if (getS3Proxy() != null) {
            getS3Proxy().stop();
        }
        cancelImpl();
    }

    protected abstract void downloadImpl(long tsStart, long tsStop);
    protected abstract void cancelImpl();

    protected Context getContext() {
        Context ref = null;
        // May return null once the context has been garbage collected; checkControllerProxy hands
        // this result to the proxy.
        if (weakCtx != null) {
            ref = weakCtx.get();
        }
        return ref;
    }

    protected NVS3ControllerProxy getS3Proxy() {
        return s3Proxy;
    }

    protected CloudStorageController.Callback getCallback() {
        return this.callback;
    }

    protected NVCameraControlCallbackInterf getCamCtrlCallback() {
        return this.camCtrlCb;
    }

    protected NVRestClient getRestClient() {
        NVRestClient client = NVRestFactory.getRestClient();
        NVKeyManager keyManager = NVRestFactory.getKeyManager();
        // A missing client, a missing key manager or no logged-in user all give null and an
        // S3_REST_WITHOUT_AUTH error; callers stop when they get null.
        if (client == null || keyManager == null || !keyManager.hasUserLoggedIn()) {
            client = null;
            handleError(CloudStorageCtrlErr.S3_REST_WITHOUT_AUTH);
        }
        return client;
    }

    protected boolean configure() {
        try {
            // This class never clears configured, so after one success no further configuration
            // request is made.
            if (configured) {
                return true;
            }

            NVLocalWebGetClientConfigurationResponse configResponse = getClientConfigurationResponse();
            // fileMaxTime must be 0 or more, since only values above -1 are accepted. An invalid
            // response is reported only while not canceled, but a thrown exception is always
            // reported below.
            if (configResponse != null
                && configResponse.fileMaxTime > INVALID_MAX_FILE_TIME) {
                this.fileMaxTime = configResponse.fileMaxTime;
                configured = true;
                retryCount = 0;
                return true;
            } else {
                if (!canceled) {
                    LOG.warn("config with invalid param!");
                    handleError(CloudStorageCtrlErr.S3_REST_CONFIG_INVALID);
                }
                return false;
            }
        } catch (Exception e) {
            LOG.warn("getConfiguration failed!");
            handleError(CloudStorageCtrlErr.S3_REST_CONFIG_FAILED);
        }
        return false;
    }

    private NVLocalWebGetClientConfigurationResponse getClientConfigurationResponse() throws NVAPIException {
        NVLocalWebGetClientConfigurationResponse responseBody = null;
        NVRestClient client = getRestClient();
        // The error is already reported by getRestClient; the null result makes configure() treat
        // the configuration as invalid.
        if (client == null) {
            return responseBody;
        }

        LOG.debug("rest: request for configuration");
        responseBody = client.getConfiguration();

        return responseBody;
    }

    /**
     * Request files from S3 remote service
     * @param tsStart start time of the files to list; moved on by 12h while nothing is found
     * @return the filtered file list, or null on failure or cancel
     */
    protected List<S3ObjectSummary> pull(TaskType task, final long tsStart, final long tsStop) {
        List<S3ObjectSummary> result = null;
        LOG.debug("task: {}, ts: {}~{}", task, tsStart, tsStop);
        final String bucket = getBucket(task, node);
        if (bucket == null) {
            handleError(CloudStorageCtrlErr.S3_INVALID_BUCKET);
            cancel();
            return null;
        }

        try {
            // checkControllerProxy reports some problems itself and returns without creating a
            // proxy; that case ends at the null-proxy check below as S3_GET_CLIENT_FAILED.
            checkControllerProxy(task, bucket, node.serialNumber);
        } catch (IllegalArgumentException e) {
            handleError(CloudStorageCtrlErr.S3_GET_CREDENTIAL_FAIL);
            cancel();
            return null;
        }
        if (s3Proxy == null || s3Proxy.getClient() == null) {
            handleError(CloudStorageCtrlErr.S3_GET_CLIENT_FAILED);
            cancel();
            return null;
        }

        ListObjectsV2Result listResult = null;
        S3ObjectSummaryFilter filter = null;
        try {
            // Reads the cached credential, which checkControllerProxy has just refreshed if it was
            // invalid.
            NVLocalWebGetS3CredentialV2Response s3Credential = NVS3AuthManager.getS3Credential(bucket, node.serialNumber);
            if (canceled) {
                LOG.warn("canceled...");
                return null;
            }

            filter = S3ObjectSummaryFilterFactory.newFilter(s3Proxy.getClient(), task);
            // Without a filter, listing starts at tsStart with at most 30 entries; otherwise the
            // filter derives both the start and the limit from fileMaxTime.
            long fromTime = filter == null ? tsStart : filter.getExpectedTime(task, tsStart, fileMaxTime);
            int limit = filter == null ? 30 : filter.getListLimit(fromTime, tsStop, fileMaxTime);
            if (canceled) {
                LOG.warn("canceled...");
                return null;
            }

            LOG.info("get file list: from {}(for {})", fromTime, tsStart);
            listResult = s3Proxy.listObjects(bucket, s3Credential, fromTime, limit);
        } catch (AmazonClientException e) {
            LOG.warn("{}", Throwables.getStackTraceAsString(e));
            // Errors raised while the controller is already canceled are only logged.
            if (!canceled) {
                handleError(CloudStorageCtrlErr.S3_LIST_FILES_FAILED);
                cancel();
            }
            return null;
        }

        if (listResult != null && listResult.getObjectSummaries() != null && !canceled) {
            printFileList(listResult.getObjectSummaries(), "origin");
            result = filter == null ? listResult.getObjectSummaries()
                : filter.process(task, listResult.getObjectSummaries(), tsStart, tsStop);
            // An empty result with a start time in the past is retried 12h later through
            // recursion. Example: tsStart = now−30h recurses to now−18h, now−6h and now+6h; that
            // last call does not recurse again because now+6h is not before now. Each step lists
            // again and increments retryCount. The result is null when the listing or its
            // summaries are null, or when the run was canceled.
            if (result.isEmpty() && tsStart < System.currentTimeMillis()) {
                retryCount++;
                return pull(task, tsStart + MILLS_IN_12H, tsStop);
            }
        }
        return result;
    }

    /**
     * On invalid arguments this reports S3_INVALID_BUCKET and returns without a proxy. Otherwise
     * it refreshes an invalid cached credential over REST, saves it, and tells the proxy through
     * isUpdated that its client must be checked against the new credential.
     */
    private void checkControllerProxy(TaskType task, String bucket, String serialNo) throws IllegalArgumentException {
        if (task == null || StringUtils.isNullOrEmpty(bucket) || StringUtils.isNullOrEmpty(serialNo)) {
            handleError(CloudStorageCtrlErr.S3_INVALID_BUCKET);
            return;
        }
        NVRestClient client = getRestClient();
        if (client == null) {
            return;
        }

        // get credential
        boolean isUpdated = false;
        NVLocalWebGetS3CredentialV2Response s3Credential = NVS3AuthManager.getS3Credential(bucket, serialNo);
        if (!NVS3AuthManager.isS3CredentialValid(s3Credential)) {
            isUpdated = true;
            try {
                // If the fetch fails, only a log entry is written and s3Credential stays as it
                // was; the check on the next line receives that value.
                s3Credential = client.getS3CredentialV2(bucket, serialNo);
            } catch (Exception e) {
                LOG.warn(Throwables.getStackTraceAsString(e));
            }
            ArgumentUtils.checkObjNotNull(s3Credential, "new credenctial");
            NVS3AuthManager.saveS3Credential(bucket, serialNo, s3Credential);
            LOG.info("s3-credential updated for bucket: {}", bucket);
        }
        NVUserAWSCredential credential = s3Credential.awsCredential;

        // start proxy if not
        if (s3Proxy == null) {
            // The proxy is created on the first successful call and reused afterwards, bound to
            // the task, cacheDir and the callback set at that moment.
            s3Proxy = new NVS3ControllerProxy(task, cacheDir, getCallback());
        }
        s3Proxy.checkClientAndTransfer(getContext(), isUpdated, credential);
        LOG.debug("task: {}, bucket: {}, serialNo.: {}", task, bucket, serialNo);
    }

    /**
     * Does nothing when no callback has been set.
     */
    protected void handleError(CloudStorageCtrlErr err) {
        if (callback != null) {
            callback.onCloudStorageRequestError(err);
        }
    }
    protected void printFileList(List<S3ObjectSummary> list, String prefix) {
        // A null or empty list is logged as an error and nothing else is printed.
        if (list == null || list.isEmpty()) {
            LOG.error("({}) with empty file list!", prefix);
            return;
        }
        for (S3ObjectSummary summary : list) {
            LOG.debug("({}): {}", prefix, JSON.toJSONString(summary.getKey()));
        }
    }

    protected static String getBucket(TaskType task, NVLocalDeviceNode node) {
        String bucket = null;
        if (task == null || node == null) {
            return bucket;
        }

        // DOWNLOAD_NVT3_FILES and CONTINUAL_PLAYBACK read the doorbell bucket and DOWNLOAD_IMAGE
        // reads the motion bucket; any other task gives null, which pull reports as
        // S3_INVALID_BUCKET.
        switch (task) {
            case DOWNLOAD_NVT3_FILES:
            case CONTINUAL_PLAYBACK:
                bucket = node.doorBellBucket;
                break;
            case DOWNLOAD_IMAGE:
                bucket = node.motionBucket;
                break;
            default:
                break;
        }
        return bucket;
    }
}
