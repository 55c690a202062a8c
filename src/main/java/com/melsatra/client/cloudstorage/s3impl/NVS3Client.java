/*
 * Lists and downloads S3 objects for a device node, in the bucket that getBucket picks by task
 * type, using session credentials fetched from the logged-in REST client. The anonymous
 * credentials provider is handed to the S3 client and fetches a credential whenever the held one
 * is missing or invalid, also switching the client to that credential's region. listObjects tries
 * the optional cache first, then lists keys under the owner/serial prefix and stores the result
 * back in the cache. download resumes a partial file from its current length and appends the rest,
 * reporting state and progress for the key through the TransferStatusUpdater to the listener.
 * configure loads fileMaxTime once, and getFileMaxTime runs it on first use.
 */
package com.melsatra.client.cloudstorage.s3impl;

import com.alibaba.fastjson.JSON;
import com.amazonaws.AmazonClientException;
import com.amazonaws.ClientConfiguration;
import com.amazonaws.auth.AWSCredentials;
import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.auth.BasicSessionCredentials;
import com.amazonaws.regions.RegionUtils;
import com.amazonaws.retry.RetryUtils;
import com.amazonaws.services.s3.model.GetObjectRequest;
import com.amazonaws.services.s3.model.ListObjectsV2Request;
import com.amazonaws.services.s3.model.ListObjectsV2Result;
import com.amazonaws.services.s3.model.ObjectMetadata;
import com.amazonaws.services.s3.model.S3Object;
import com.amazonaws.util.VersionInfoUtils;
import com.google.common.base.Throwables;
import com.melsatra.client.amazon.s3.AmazonS3Client;
import com.melsatra.client.utils.FileUtils;
import com.melsatra.clientj.camera.control.impl.v6.CloudStorageController;
import com.melsatra.clientj.webapi.NVKeyManager;
import com.melsatra.clientj.webapi.NVRestClient;
import com.melsatra.clientj.webapi.NVRestFactory;
import com.melsatra.clientj.webapi.exception.NVAPIException;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebGetClientConfigurationResponse;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebGetS3CredentialV2Response;
import com.renviza.android.common.webapi.pojo.user.NVUserAWSCredential;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.SocketTimeoutException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@SuppressWarnings("unused")
public class NVS3Client {
    private final static Logger LOGGER = LoggerFactory.getLogger(NVS3Client.class.getSimpleName());
    /**
     * Buffer size used by saveToFile for each read from the object stream.
     */
    private final static int SIXTEEN_KB = 16 * 1024;
    /**
     * Marks fileMaxTime as not yet loaded; configure rejects any server value at or below it.
     */
    protected final static long INVALID_MAX_FILE_TIME = -1;
    private final static int UPDATE_THRESHOLD_MS = 1000;
    /**
     * Upper bound on maxKeys in listObjects, so a limit of 500 becomes 300 while 50 stays 50.
     */
    private final static int MAX_KEYS_LIMITED = 300;
    private final CloudStorageController.TaskType taskType;
    private final NVLocalDeviceNode node;
    private final AmazonS3Client awsS3Client;
    private final TransferListener listener;
    private final TransferStatusUpdater updater;
    /**
     * Holds INVALID_MAX_FILE_TIME until configure copies the server value.
     */
    private long fileMaxTime;

    /**
     * Set only after configure succeeds, so later configure and getFileMaxTime calls skip the REST
     * request; a failed attempt leaves it false and the next call retries.
     */
    private boolean configured;
    /**
     * May be null, as the shortest constructor passes null, and listObjects then always goes to
     * the network.
     */
    private final NVS3Cache nvS3Cache;
    /**
     * Shared by the credentials provider and listObjects, and replaced by every
     * getNVS3CreCredential call.
     */
    private NVLocalWebGetS3CredentialV2Response nvS3Credential;

    /**
     * The S3 client calls this provider for credentials when it signs requests, so credential
     * fetching happens lazily inside S3 calls.
     */
    private final AWSCredentialsProvider awsCredentialsProvider = new AWSCredentialsProvider() {
        @Override
        public AWSCredentials getCredentials() {
            // Fetches a fresh credential only when none is held or isValid() rejects it; a fetch
            // failure is logged and raised as an AmazonClientException.
            if (!isS3CredentialValid(nvS3Credential)) { // no credential yet, or it is no longer valid
                try {
                    nvS3Credential = getNVS3CreCredential();
                } catch (NVS3Exception e) {
                    LOGGER.error(Throwables.getStackTraceAsString(e));
                    throw new AmazonClientException("Unable to get S3 credential", e);
                }
            }

            // The fetch can still yield a null response or one without awsCredential, in which
            // case null is returned below.
            final NVUserAWSCredential awsCredential =
                    nvS3Credential != null ? nvS3Credential.awsCredential : null;
            if (awsCredential != null) {
                // The region is reset on every lookup, so the client always uses the region of the
                // latest credential.
                if (awsS3Client != null) {
                    LOGGER.debug("updateRegion: {}", awsCredential.region);
                    awsS3Client.setRegion(RegionUtils.getRegion(awsCredential.region));
                }
                return new BasicSessionCredentials(
                        awsCredential.keyID,
                        awsCredential.keySecret,
                        awsCredential.token);
            }

            return null;
        }

        // Does not fetch anything; renewal only happens in getCredentials when isValid() fails.
        @Override
        public void refresh() {
            LOGGER.warn("####### should update nvS3Credential here ?");
        }
    };
    /**
     * Same as the four-argument constructor with no cache.
     */
    public NVS3Client(final CloudStorageController.TaskType taskType, final NVLocalDeviceNode node,
                      final TransferListener listener) throws NVS3Exception {
        this(null, taskType, node, listener);
    }

    /**
     * Uses a default ClientConfiguration.
     */
    public NVS3Client(final NVS3Cache nvS3Cache, final CloudStorageController.TaskType taskType,
                      final NVLocalDeviceNode node, final TransferListener listener) throws NVS3Exception {
        this(nvS3Cache, taskType, node, new ClientConfiguration(), listener);
    }

    /**
     * Validates the task type, node and configuration before building the S3 client; the listener
     * may be null, and then download registers none.
     */
    public NVS3Client(final NVS3Cache nvS3Cache, final CloudStorageController.TaskType taskType,
                      final NVLocalDeviceNode node, final ClientConfiguration clientConfiguration,
                      final TransferListener listener) throws NVS3Exception {
        assertNotNull(taskType, NVS3Error.INVALID_TASKTYPE);
        assertNotNull(node, NVS3Error.INVALID_NODE);
        assertNotNull(clientConfiguration, NVS3Error.INVALID_CONFIGURATION);

        LOGGER.debug("userAgent: {}", clientConfiguration.getUserAgent());
        clientConfiguration.withCurlLogging(true);
        final NVS3HttpClient httpClient = new NVS3HttpClient(clientConfiguration);
        this.awsS3Client = new AmazonS3Client(awsCredentialsProvider, clientConfiguration, httpClient);

        this.nvS3Cache = nvS3Cache;
        this.node = node;
        this.taskType = taskType;
        this.listener = listener;
        // The updater keeps per-key transfer records and listeners for the lifetime of this client
        // until close.
        this.updater = new TransferStatusUpdater();
        this.configured = false;
        this.fileMaxTime = INVALID_MAX_FILE_TIME;
    }

    public AmazonS3Client getS3Client() {
        return awsS3Client;
    }

    public CloudStorageController.TaskType getTaskType() {
        return taskType;
    }

    /**
     * May perform a REST request and throw NVS3Exception on the first call.
     */
    public long getFileMaxTime() throws NVS3Exception {
        if (configured) {
            return this.fileMaxTime;
        }
        configure();
        return this.fileMaxTime;
    }
    /**
     * Either returns true or throws; it never returns false.
     */
    public boolean configure() throws NVS3Exception {
        if (configured) {
            return true;
        }

        final NVLocalWebGetClientConfigurationResponse config = getConfiguration();
        // A fileMaxTime of -1 or less fails, while 0 is accepted.
        if (config == null || config.fileMaxTime <= INVALID_MAX_FILE_TIME) {
            LOGGER.warn("config with invalid param!");
            throw new NVS3Exception(NVS3Error.GET_CONFIGUARTION_INVALID);
        }
        final long oldFileMaxTime = this.fileMaxTime;
        this.fileMaxTime = config.fileMaxTime;
        configured = true;
        return true;
    }

    public ListObjectsV2Result listObjects(long lastKeyTimestamp, int limit)
            throws NVS3Exception {
        LOGGER.debug("listObjects: ");
        // Only fetches when nothing is held; validity is rechecked by the provider when the
        // request is signed.
        if (nvS3Credential == null) nvS3Credential = getNVS3CreCredential();
        assertNotNull(nvS3Credential, NVS3Error.INVALID_CREDENTIAL);
        assertNotNull(nvS3Credential.ownerName, NVS3Error.INVALID_OWNER);
        // The node serial number is checked here, but the prefix below is built from the
        // credential's serial number.
        assertNotNull(node.serialNumber, NVS3Error.INVALID_SERIAL_NUMBER);

        try {
            // Owner "o1" and serial "S1" give the prefix "o1/S1/".
            final String prefix = String.format("%s/%s/", nvS3Credential.ownerName, nvS3Credential.serialNumber);
            final String bucket = getBucket(this.taskType, this.node);
            // A non-null cached result is returned without any network call.
            if (nvS3Cache != null) {
                final ListObjectsV2Result ret = nvS3Cache.loadObjects(lastKeyTimestamp, limit);
                if (ret != null) return ret;
            }

            // For prefix "o1/S1/" and timestamp 1234, listing starts after "o1/S1/1234"; S3
            // compares keys as strings, so this follows numeric order only while timestamps have
            // the same number of digits.
            final String startAfter = String.format("%s%d", prefix, lastKeyTimestamp);
            final int maxKeys = limit > MAX_KEYS_LIMITED ? MAX_KEYS_LIMITED : limit;
            // The "/" delimiter groups deeper keys into common prefixes instead of returning them
            // as object summaries.
            final ListObjectsV2Request listObjectsRequest = new ListObjectsV2Request()
                    .withBucketName(bucket)
                    .withPrefix(prefix)
                    .withStartAfter(startAfter)
                    .withMaxKeys(maxKeys)
                    .withDelimiter("/");
            LOGGER.debug("requst: bucket: {}", bucket);
            LOGGER.debug("requst: prefix: {}", prefix);
            LOGGER.debug("requst: startAfter: {}", startAfter);
            LOGGER.debug("requst: maxKeys: {}", maxKeys);
            LOGGER.info("listObjectsRequest: {}", JSON.toJSONString(listObjectsRequest));
            final ListObjectsV2Result ret = awsS3Client.listObjectsV2(listObjectsRequest);
            LOGGER.info("result: {}", ret == null ? "ret null !" : ret.getObjectSummaries() == null ? "objects null!" : ret.getObjectSummaries().size());
            // Each network result is written to the cache, so a later call with the same arguments
            // can be served from it.
            if (nvS3Cache != null) nvS3Cache.saveObjects(ret);
            return ret;
        } catch (Exception e) {
            LOGGER.error(Throwables.getStackTraceAsString(e));
            throw new NVS3Exception(NVS3Error.S3_LIST_OBJECTS_FAILED);
        }
    }

    /**
     * size is the expected full object length; the method returns true or throws.
     */
    public boolean download(final String key, final String dest, final long size) throws NVS3Exception {
        assertNotNull(key, NVS3Error.INVALID_S3_OBJECT_KEY);
        final String bucket = getBucket(this.taskType, this.node);
        // The bucket is null for task types getBucket does not map.
        assertNotNull(bucket, NVS3Error.INVALID_BUCKET);
        final String userVersion = VersionInfoUtils.getVersion();
        final GetObjectRequest getRequest = new GetObjectRequest(bucket, key);
        getRequest.getRequestClientOptions().appendUserAgent("nv-android/" + userVersion);
        final File destFile = new File(dest);
        // Registers a record for the key with the updater; the length of an existing partial file
        // becomes curr.
        final TransferRecord record = getTransferRecord(destFile, key, size);
        final long curr = record.bytesCurrent;
        LOGGER.info("key: {}, curr:{}, size: {}", key, curr, size);
        if (this.listener != null) {
            this.updater.registerListener(key, this.listener);
        }
        // The state is set to IN_PROGRESS before the completion check; an already complete file
        // is then marked COMPLETED before returning.
        this.updater.updateState(key, TransferState.IN_PROGRESS);
        // With size 1000, a 1000-byte file completes at once, a 400-byte file resumes from byte
        // 400, and a missing or empty file downloads in full.
        if (curr == size) {
            LOGGER.debug("already been downloaded: key: {}, size:{}", key, size);
            this.updater.updateState(key, TransferState.COMPLETED);
            return true;
        } else if (curr > 0){
            LOGGER.debug(String.format("Resume transfer %s from %d bytes", key, curr));
            // Starts the request at offset curr, which matches saveToFile appending to the
            // existing nonzero file.
            getRequest.setRange(curr, -1);
        }
        // Progress events for this request are reported under the same key as the state changes.
        getRequest.setGeneralProgressListener(this.updater.newProgressListener(key));
        try {
            final S3Object object = awsS3Client.getObject(getRequest);
            if (object == null) {
                this.updater.updateState(key, TransferState.FAILED);
                throw new NVS3Exception(NVS3Error.S3_DOWNLOAD_FAILED);
            }

            final ObjectMetadata metadata = object.getObjectMetadata();
            // The instance length is the full object size even for a ranged request, so progress
            // runs from curr to the whole-file total.
            final long total = metadata.getInstanceLength();
            this.updater.updateProgress(key, curr, total);
            // saveToFile wraps I/O errors in AmazonClientException with an IOException cause,
            // which the catch below turns into WAITING_FOR_NETWORK.
            saveToFile(object.getObjectContent(), destFile);
            this.updater.updateProgress(key, total, total);
            this.updater.updateState(key, TransferState.COMPLETED);
        } catch (Exception e) {
            // Checked in order: interruption first, which leaves the state unchanged, then
            // network-like causes, then everything else as FAILED; the NVS3Exception thrown for a
            // null object lands here too and, having no cause, goes to the FAILED branch.
            if (RetryUtils.isInterrupted(e)) {
                LOGGER.debug("Transfer " + key + " is interrupted by user: {}", Throwables.getStackTraceAsString(e));
                throw new NVS3Exception(NVS3Error.INTERRUPTED_BY_USER);
            } else if (e.getCause() != null && (e.getCause() instanceof IOException
                    || e.getCause() instanceof AmazonClientException)) {
                LOGGER.debug("Transfer " + key + " waits for network");
                this.updater.updateState(key, TransferState.WAITING_FOR_NETWORK);
                throw new NVS3Exception(NVS3Error.WAITING_FOR_NETWORK);
            } else {
                LOGGER.debug("Failed to download: " + key + " due to " + e.getMessage());
                this.updater.updateState(key, TransferState.FAILED);
                throw new NVS3Exception(NVS3Error.S3_DOWNLOAD_FAILED);
            }
        }

        return true;
    }

    /**
     * With size 1000, an existing 1200-byte file is deleted and curr stays 0, so the download
     * starts over.
     */
    private TransferRecord getTransferRecord(final File dest, final String key, final long size) {
        long curr = 0;
        if (dest.exists()) {
            if (dest.length() <= size) {
                curr = dest.length();
            } else {
                LOGGER.warn("file:{} size is wrong.delete and download this file again", dest.getPath());
                FileUtils.safeDelete(dest);
            }
        }

        final TransferRecord transferRecord = new TransferRecord(key);
        transferRecord.bytesCurrent = curr;
        transferRecord.file = dest.getAbsolutePath();
        transferRecord.bytesTotal = size;
        this.updater.addTransfer(transferRecord);
        return transferRecord;
    }

    /**
     * Drops the updater's records and listeners; call once transfers for this client are finished.
     */
    public void close() {
        this.updater.clear();
    }

    /**
     * Returns null only when the REST client returns null, since getRestClient throws rather than
     * returning null.
     */
    private NVLocalWebGetClientConfigurationResponse getConfiguration() throws NVS3Exception {
        NVLocalWebGetClientConfigurationResponse configuration = null;
        final NVRestClient restClient = getRestClient();
        if (restClient != null) {
            LOGGER.debug("rest: request for configuration");
            try {
                configuration = restClient.getConfiguration();
            } catch (NVAPIException e) {
                throw new NVS3Exception(NVS3Error.GET_CONFIGURATION_FAILED);
            }
        }

        return configuration;
    }

    /**
     * Besides returning the credential, this also stores it in nvS3Credential.
     */
    private NVLocalWebGetS3CredentialV2Response getNVS3CreCredential() throws NVS3Exception {
        try {
            // getRestClient throws AUTH_FAILED when no user is logged in, and a null bucket from
            // getBucket is passed to the REST call unchanged.
            nvS3Credential = getRestClient().getS3CredentialV2(getBucket(taskType, node), node.serialNumber);
        } catch (NVAPIException e) {
            LOGGER.error(Throwables.getStackTraceAsString(e));
            throw new NVS3Exception(NVS3Error.GET_CREDENTIAL_FAILED);
        }
        return nvS3Credential;
    }

    /**
     * Fails with AUTH_FAILED unless both the rest client and key manager exist and a user is
     * logged in.
     */
    private static NVRestClient getRestClient() throws NVS3Exception {
        final NVRestClient restClient = NVRestFactory.getRestClient();
        final NVKeyManager keyManager = NVRestFactory.getKeyManager();
        if (restClient == null || keyManager == null || !keyManager.hasUserLoggedIn())
            throw new NVS3Exception(NVS3Error.AUTH_FAILED); // a logged-in user is required

        return restClient;
    }

    /**
     * DOWNLOAD_IMAGE uses the motion bucket, while DOWNLOAD_NVT3_FILES and CONTINUAL_PLAYBACK use
     * the doorbell bucket; any other task type or a null argument gives null.
     */
    public static String getBucket(CloudStorageController.TaskType taskType, NVLocalDeviceNode node) {
        if (taskType == null || node == null) return null;

        switch (taskType) {
            case DOWNLOAD_IMAGE: return node.motionBucket;
            case DOWNLOAD_NVT3_FILES:
            case CONTINUAL_PLAYBACK: return node.doorBellBucket;
        }

        return null;
    }

    private static boolean isS3CredentialValid(NVLocalWebGetS3CredentialV2Response s3Credential) {
        return s3Credential != null && s3Credential.isValid();
    }

    /**
     * Empty strings fail the same way as null.
     */
    public static void assertNotNull(final Object obj, final NVS3Error error) throws NVS3Exception {
        if (obj == null) throw new NVS3Exception(error);
        if (obj instanceof String && ((String)obj).isEmpty()) throw new NVS3Exception(error);
    }

    /**
     * Creates the parent directories if needed, copies the stream to the file and always closes
     * both streams; I/O errors are raised again as AmazonClientException.
     */
    private static void saveToFile(InputStream instream, File dstfile) {
        OutputStream outstream = null;
        try {
            File outdir = dstfile.getParentFile();
            if ( outdir != null && !outdir.exists() ) {
                outdir.mkdirs();
            }

            // Appends when the file already has bytes, which matches the curr offset download
            // requested; oversized files were already deleted by getTransferRecord.
            boolean isAppend = dstfile.length() > 0;
            outstream = new BufferedOutputStream( new FileOutputStream(dstfile, isAppend) );
            byte buffer[] = new byte[SIXTEEN_KB];
            int len = -1;
            while ( (len = instream.read(buffer)) != -1 ) {
                outstream.write(buffer, 0, len);
            }

        } catch (SocketTimeoutException ste) {
            String errMsg = "SocketTimeoutException: Unable to retrieve contents over network: "+ste.getMessage();
            LOGGER.error(errMsg);
            throw new AmazonClientException(errMsg, ste);
        } catch (IOException ioe) {
            throw new AmazonClientException("Unable to store object contents to disk: " + ioe.getMessage(), ioe);
        } finally {
            if (outstream != null) {
                try { outstream.close(); } catch (IOException e) {
                    LOGGER.warn("got exception", e);
                }
            }
            try {instream.close(); } catch (IOException e) {
                LOGGER.warn("got exception", e);
            }
        }
    }
}
