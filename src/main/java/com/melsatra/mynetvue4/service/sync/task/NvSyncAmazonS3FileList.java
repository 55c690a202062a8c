/*
 * Incrementally lists one camera's S3 objects for a single credential and refreshes the matching
 * local rows. It first drops stored objects older than one week. It then walks a time cursor
 * forward from the newest stored timestamp, never earlier than a week ago, asking S3 for up to 10
 * keys after prefix plus cursor. Empty windows push the cursor ahead by a step that grows while
 * misses repeat. The walk ends when the cursor reaches the current time or the thread is
 * interrupted.
 */
package com.melsatra.mynetvue4.service.sync.task;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.amazonaws.services.s3.model.ListObjectsV2Request;
import com.amazonaws.services.s3.model.ListObjectsV2Result;
import com.amazonaws.services.s3.model.S3ObjectSummary;
import com.melsatra.client.amazon.s3.AmazonS3Client;
import com.melsatra.client.cloudstorage.s3filters.S3ObjectSummaryComparator;
import com.melsatra.mynetvue4.db.dao.NvAmazonS3ObjectDao;
import com.melsatra.mynetvue4.db.entity.amazon.NvAmazonS3Credential;
import com.melsatra.mynetvue4.db.entity.amazon.NvAmazonS3Object;
import com.melsatra.mynetvue4.db.entity.config.NvFileMaxTime;
import com.melsatra.mynetvue4.service.sync.NvDataBase;
import com.melsatra.mynetvue4.service.sync.NvDataSet;

import io.realm.Realm;

import java.util.List;

class NvSyncAmazonS3FileList extends BaseNvDataSyncTask {

    private final NvAmazonS3Credential credential;
    private AmazonS3Client amazonS3Client;

    public NvSyncAmazonS3FileList(NvAmazonS3Credential credential) {
        super(NvSyncTaskType.SYNC_TASK_AWS_FILES);
        if (credential == null) {
            throw new IllegalArgumentException("Failed to instanced NvSyncAmazonS3FileList!");
        }
        this.credential = credential;
        // The S3 client is built once from the credential and reused for every listing request of
        // this task.
        amazonS3Client = credential.newAmazonS3Client();
    }

    @Override
    public boolean doSynchronize(@NonNull NvDataSet dataSet) {
        NvFileMaxTime fileMaxTime = NvDataBase.configurations().getFileMaxTime(dataSet.getUserName());
        // fileMaxTime is passed to the latest-timestamp query; without a stored value it defaults
        // to 60 * 1000 = 60000 ms.
        long logicalMaxTime = fileMaxTime == null ? 60 * 1000 : fileMaxTime.getValue();          // by default, 1min

        final String userName = credential.getOwnerName();
        final String prefix = credential.getPrefix();
        final String bucket = credential.getBucket();
        final String serialNumber = credential.getSerialNumber();
        if(TextUtils.isEmpty(bucket) || TextUtils.isEmpty(userName)
                || TextUtils.isEmpty(prefix) || TextUtils.isEmpty(serialNumber)) {
            LOGGER.warn("bucket:{}, owner:{}, prefix:{}, serialNo:{}", bucket, userName, prefix, serialNumber);
            return false;
        }
        final long currentTimeMS = System.currentTimeMillis();
        // 7 * 24 * 3600 * 1000L = 604,800,000 ms; the final long factor makes the multiplication
        // long.
        final long weekMS = 7 * 24 * 3600 * 1000L;
        final long limitTimeMS = currentTimeMS - weekMS;

        // drop local objects older than one week
        NvDataBase.awsObject().clear(bucket, userName, serialNumber, limitTimeMS);

        final int maxKeys = 10;
        // The step starts at 1 h (3,600,000 ms) and grows by 1 h per extra consecutive miss up to
        // 23 h (82,800,000 ms).
        final long maxStepMS = 23 * 3600 * 1000;
        final long minStepMS = 1 * 3600 * 1000;

        long lastModifiedMS = NvDataBase.awsObject().getLatestTimestamp(bucket, userName, serialNumber, limitTimeMS, logicalMaxTime);
        // The cursor never starts earlier than the one-week limit; for example, an empty store
        // starts at now minus 7 days.
        if(lastModifiedMS < limitTimeMS) {
            lastModifiedMS = limitTimeMS;
        }
        long startTimeMS;
        startTimeMS = lastModifiedMS;

        boolean setStartTimeBACKForward = false;
        boolean lastUpdateFileListFailed = false;
        long nextStepMS = minStepMS;
        // On a miss the cursor advances by nextStepMS, which widens by one hour from the second
        // consecutive miss, e.g. 1 h, 2 h, 3 h, up to 23 h. On a hit with no widening, or once the
        // hit-after-widening path has run, the step resets to 1 h and the cursor advances by
        // maxKeys (10). On a hit after widening, the cursor steps back by half the step in whole
        // hours, e.g. a 5 h step gives 5 / 2 = 2 h back.
        do {
            final ListObjectsV2Result listResult = listObjects(bucket, prefix, maxKeys, startTimeMS);
            final boolean result = insertOrUpdate(listResult, bucket, userName, serialNumber);
            if(!result) {
                // widen the step while fetches keep failing
                if(lastUpdateFileListFailed && nextStepMS < maxStepMS) {
                    nextStepMS += minStepMS;
                }
                startTimeMS += nextStepMS;
                lastUpdateFileListFailed = true;
            } else if(setStartTimeBACKForward || nextStepMS <= minStepMS) {        // no need to step back: reset the step and advance
                setStartTimeBACKForward = true;
                lastUpdateFileListFailed = false;
                nextStepMS = minStepMS;
                startTimeMS += maxKeys;
            } else {
                // step back by half of the widened step (in whole hours)
                startTimeMS -= nextStepMS / minStepMS / 2 * minStepMS;
            }
        } while (!Thread.interrupted() && startTimeMS < currentTimeMS);
        return true;
    }

    private ListObjectsV2Result listObjects(String bucket, String prefix, int maxKeys,  long lastModifiedMS) {
        // S3 compares StartAfter as a string, so prefix "p" and cursor 1000 give "p1000", and only
        // keys sorting after it are returned.
        final String startAfter = String.format("%s%d", prefix, lastModifiedMS);  // prefix followed by the start timestamp

        // With "/" as delimiter, keys in deeper folders below the prefix come back as common
        // prefixes, not object summaries.
        final ListObjectsV2Request listObjectsRequest
                = new ListObjectsV2Request().withBucketName(bucket)
                .withPrefix(prefix).withStartAfter(startAfter)
                .withMaxKeys(maxKeys)
                .withDelimiter("/");
        LOGGER.debug("requst: bucket: {}", bucket);
        LOGGER.debug("requst: prefix: {}", prefix);
        LOGGER.debug("requst: startAfter: {}", startAfter);
        LOGGER.debug("requst: maxKeys: {}", maxKeys);
        LOGGER.info("listObjectsRequest: {}", JSON.toJSONString(listObjectsRequest));
        return amazonS3Client.listObjectsV2(listObjectsRequest);
    }

    // refresh db; returns false if no object was listed
    private boolean insertOrUpdate(ListObjectsV2Result result, String bucket, String ownerName, String serialNumber) {
        final List<S3ObjectSummary> s3ObjectSummaryList = result.getObjectSummaries();
        // An empty page means no keys after the cursor; false makes the caller move the cursor
        // ahead by the current step.
        if(s3ObjectSummaryList == null || s3ObjectSummaryList.isEmpty()) {
            return false;
        }
        final NvAmazonS3ObjectDao nvAmazonS3ObjectDao = NvDataBase.awsObject();

        LOGGER.warn("{}", JSON.toJSONString(s3ObjectSummaryList));
        Realm realm = Realm.getDefaultInstance();
        for(int i = 0, count = s3ObjectSummaryList.size(); i < count; i ++){
            S3ObjectSummary s3Summary = s3ObjectSummaryList.get(i);
            // The timestamp parsed from each key selects the local row. Keys without a matching
            // row are skipped, not inserted, and a page with keys returns true even if none
            // matched.
            long timestamp = S3ObjectSummaryComparator.getTimestamp(s3Summary.getKey());
            NvAmazonS3Object s3Object = nvAmazonS3ObjectDao.getObject(bucket, ownerName, serialNumber, timestamp);
            if(s3Object == null) {
                continue;
            }
            s3Object.updateTo(realm, s3Summary);
        }
        return true;
    }
}
