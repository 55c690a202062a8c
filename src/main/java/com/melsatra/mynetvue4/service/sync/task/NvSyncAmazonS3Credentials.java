/*
 * Credential sync that, for each of the user's stored devices with a doorbell bucket, makes sure a
 * valid S3 credential for that serial number and bucket exists in local storage. The credential is
 * read from the database first. Only when the stored one is not valid is it fetched from the
 * server through the REST client and written back through the default Realm. The sync needs a
 * logged-in user and an available key manager and REST client. Errors for a single device are
 * logged and skipped.
 */
package com.melsatra.mynetvue4.service.sync.task;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.common.base.Throwables;
import com.melsatra.clientj.webapi.NVKeyManager;
import com.melsatra.clientj.webapi.NVRestClient;
import com.melsatra.clientj.webapi.NVRestFactory;
import com.melsatra.mynetvue4.db.entity.NvDevice;
import com.melsatra.mynetvue4.db.entity.amazon.NvAmazonS3Credential;
import com.melsatra.mynetvue4.service.sync.NvDataBase;
import com.melsatra.mynetvue4.service.sync.NvDataSet;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebGetS3CredentialV2Response;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * Get AWS-Credentials from server by restClient
 *
 */
class NvSyncAmazonS3Credentials  extends BaseNvDataSyncTask {

    NvSyncAmazonS3Credentials() {
        super(NvSyncTaskType.SYNC_TASK_AWS_CREDENTIALS);
    }

    @Override
    public boolean doSynchronize(@NonNull NvDataSet dataSet) {
        try {
            final List<NvDevice> devices = NvDataBase.devices().getAll(dataSet.getUserName());
            // No stored devices means nothing to sync, which is reported as failure.
            if(devices == null || devices.isEmpty()) {
                return false;
            }

            NVKeyManager km = NVRestFactory.getKeyManager();
            NVRestClient restClient = NVRestFactory.getRestClient();
            if (km == null || restClient == null) {
                LOGGER.warn("invalid: km:{}, restCli:{}", km, restClient);
                return false;
            }
            if (!km.hasUserLoggedIn()) {
                LOGGER.warn("Cannot sync s3-credential without login");
                return false;
            }

            final List<NvAmazonS3Credential> s3Credentials = new ArrayList<>();
            final int deviceCount = devices.size();
            for (int i = 0; i < deviceCount; i ++) {
                try {
                    NvDevice device = devices.get(i);
                    if(device == null) {
                        continue;
                    }
                    final String serialNumber = device.getSerialNumber();
                    final String doorBellBucket = device.getDoorBellBucket();
                    final String motionBucket = device.getMotionBucket();
                    // Devices without a doorbell bucket are skipped; only the doorbell bucket is
                    // checked.
                    if(TextUtils.isEmpty(doorBellBucket)) {
                        continue;
                    }
                    NvAmazonS3Credential doorBellS3 = checkAndSyncBucket(restClient, serialNumber, doorBellBucket);
                    if(doorBellS3 != null) {
                        s3Credentials.add(doorBellS3);
                    }
                } catch (Exception e) {
                    // An error for one device is logged and the loop moves on to the next device.
                    LOGGER.error(Throwables.getStackTraceAsString(e));
                }
            }
            // Returns true once the loop finishes, even when some devices were skipped or failed.
            return true;
        } catch (Exception e) {
            LOGGER.error(Throwables.getStackTraceAsString(e));
            return false;
        }
    }

    private NvAmazonS3Credential checkAndSyncBucket(final NVRestClient restClient, final String serialNumber, final String bucket) {
        NvAmazonS3Credential credential;
        try {
            // An empty serial number or bucket yields null without touching the database.
            if (TextUtils.isEmpty(serialNumber) || TextUtils.isEmpty(bucket)) {
                return null;
            }
            //1.query awsS3Credential from db
            credential = NvDataBase.awsCredential().getInstance(serialNumber, bucket);

            // Only an invalid stored credential triggers a server call; a valid one is returned as
            // it is.
            if(!credential.isValid()) {
                //2.if invalid, query awsS3Credential From server.
                NVLocalWebGetS3CredentialV2Response s3CredentialV2Response = restClient.getS3CredentialV2(bucket, serialNumber);
                //3.update db
                Realm realm = Realm.getDefaultInstance();
                try {
                    // updateTo gets the server response and the Realm, and the Realm is closed
                    // afterwards whether or not the update throws.
                    credential.updateTo(realm, s3CredentialV2Response);
                } finally {
                    realm.close();
                }
            }
            return credential;
        } catch (Exception e) {
            // Any failure, including a failed server call, is logged and turned into null.
            LOGGER.error(Throwables.getStackTraceAsString(e));
            return null;
        }
    }

}
