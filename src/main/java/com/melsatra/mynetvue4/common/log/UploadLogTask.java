/*
 * Uploads one compressed log file to S3 and then records it with the web API, reporting the
 * outcome to an optional listener. run first compresses the daily or crash log, then installs S3
 * credentials for the logged-in user through setS3Manager, and puts the file under a per-user,
 * per-day key. It then calls uploadLogInfo to post metadata with app, OS and device serial
 * numbers. Only after the put succeeds does it remove the uploaded source and save the upload
 * date; mFile and mKey are set during run.
 */
package com.melsatra.mynetvue4.common.log;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.amazonaws.AmazonClientException;
import com.amazonaws.AmazonServiceException;
import com.google.common.base.Throwables;
import com.melsatra.client.amazon.AmazonClientManager;
import com.melsatra.client.application.NVAppConfig;
import com.melsatra.client.utils.UdidUtils;
import com.melsatra.clientj.webapi.NVRestFactory;
import com.melsatra.clientj.webapi.exception.NVAPIException;
import com.melsatra.mynetvue4.utils.NVUtils;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;
import com.renviza.android.common.webapi.api.pojo.request.NVRestAPICreateClientLogsRequestV2;
import com.renviza.android.common.webapi.pojo.user.NVUserAWSCredential;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * run does the compression, the REST calls and the S3 put synchronously on whichever thread calls
 * it, and invokes the listener on that same thread.
 */
public class UploadLogTask implements Runnable {
    /**
     * The upload day as yyyyMMdd; the same string goes into both the S3 key and the metadata date,
     * so the two match.
     */
    private static SimpleDateFormat sdfDate = new SimpleDateFormat("yyyyMMdd");
    private static final Logger LOG = LoggerFactory.getLogger(UploadLogTask.class.getSimpleName());
    /**
     * Numeric codes sent in the request's logType: 0 for daily logs, 1 for crash logs.
     */
    private static final int DAILY = 0;
    private static final int CRASH = 1;
    private String mKey;
    private File mFile;
    private boolean mIsCrashLog = false;
    /**
     * Forwarded unchanged to LogUploadUtils.compressLog.
     */
    boolean isFilter = true;
    private Context mContext;
    AmazonClientManager clientManager;
    uploadLogListener logListener;

    /**
     * Leaves logListener null, so every listener callback in run and uploadLogInfo is skipped.
     */
    public UploadLogTask(Context context, LogType logType, boolean isFilter, AmazonClientManager clientManager,
                         List<NVLocalDeviceNode> nlist) {
        mContext = context;
        this.isFilter = isFilter;
        // Only LogType.CRASH selects the crash log; any other type uploads the daily log.
        mIsCrashLog = logType == LogType.CRASH ? true : false;
        this.clientManager=clientManager;
        this.nlist=nlist;
    }
    public UploadLogTask(Context context, LogType logType, boolean isFilter, AmazonClientManager clientManager,
                         List<NVLocalDeviceNode> nlist, uploadLogListener logListener) {
        mContext = context;
        this.isFilter = isFilter;
        mIsCrashLog = logType == LogType.CRASH ? true : false;
        this.clientManager=clientManager;
        this.nlist=nlist;
        this.logListener=logListener;
    }

    /**
     * Asks the web API for an S3 credential for this bucket and user and installs it in the shared
     * clientManager; a null credential leaves the manager's current credentials as they were. The
     * expiry is passed as its decimal string, and an NVAPIException propagates to run, which then
     * stops the upload.
     */
    private void setS3Manager(String bucket, long userID) throws NVAPIException{
        NVUserAWSCredential credential = NVRestFactory.getRestClient().getS3Credential(bucket, userID).awsCredential;
        if(credential != null) {
            clientManager.setCredentials(credential.keyID, credential.keySecret, credential.token,
                    "" + credential.expires, credential.region);
        }
    }

    List<NVLocalDeviceNode> nlist;

    /**
     * Builds the metadata request and posts it; an API failure is logged and passed to the
     * listener but not rethrown, so run still goes on to remove the source file and save the
     * upload date.
     */
    private void uploadLogInfo(long userID, String userName, Context context, String date,
                               String fileName, List<NVLocalDeviceNode> nlist) {
        String sdkVersion = NVUtils.getNvSdkVersion(context);
        String version = NVUtils.getAppVersionName(context);
        int versionCode = NVUtils.getAppVersionCode(context);

        // Collects each node's serialNumber in list order; an empty list sends an empty
        // serialNums.
        int listSize = nlist.size();
        List<String> snlist = new ArrayList<>();
        if (listSize > 0) {
            for (int i = 0; i < listSize; i++) {
                snlist.add(nlist.get(i).serialNumber);
            }
        }
        NVRestAPICreateClientLogsRequestV2 logInfo = new NVRestAPICreateClientLogsRequestV2();
        // For example version 4.1, SDK 2.0 and code 41 give 4.1(2.0;41).
        logInfo.appv = String.format("%s(%s;%d)", version, sdkVersion, versionCode);
        logInfo.sysv = getOsInfo();
        logInfo.userID = userID;
        logInfo.userName = userName;
        logInfo.appName = NVAppConfig.APP_RES_ROOT_NAME;
        logInfo.date = date;
        logInfo.fileName = fileName;
        logInfo.deviceType = "android";
        logInfo.IMEI = UdidUtils.getUdid(context, NVAppConfig.UDID_FILE_PATH);
        logInfo.serialNums = snlist;
        logInfo.byUser = true;
        if (mIsCrashLog) {
            logInfo.logType = CRASH;
        } else {
            logInfo.logType = DAILY;
        }
        try {
            NVRestFactory.getRestClient().uploadLog(logInfo);
            LOG.info(" upload log type: " + logInfo.logType + " info success");
            // The listener hears success only here, after both the S3 put and this metadata call.
            if(logListener != null){
                logListener.uploadScuess();
            }
        } catch (NVAPIException e) {
            LOG.error(Throwables.getStackTraceAsString(e));
            if(logListener != null){
                logListener.uploadError(e);
            }
        }
    }

    @NonNull
    private static String getOsInfo() {
        StringBuilder sysv = new StringBuilder();
        sysv.append(Build.MANUFACTURER).append(";");
        if(!TextUtils.equals(Build.MANUFACTURER, Build.BRAND)) {
            sysv.append(Build.BRAND).append(";");
        }
        sysv.append(Build.MODEL).append(";");
        sysv.append(Build.BOARD).append(";");
        sysv.append(Build.HARDWARE).append(";");
        sysv.append(Build.PRODUCT).append(";");
        sysv.append(Build.VERSION.RELEASE).append(";");
        sysv.append(Build.VERSION.SDK_INT).append(";");
        return sysv.toString();
    }

    @Override
    public void run() {
        try {
            // If compression fails or finds no log, mFile stays null and the listener is told.
            mFile = LogUploadUtils.compressLog(mIsCrashLog, isFilter);
        } catch (IOException e) {
            e.printStackTrace();

        }
        if (mFile != null) {
            // Without a user credential the upload proceeds as user 0 with an empty name, so the
            // key starts with 0/.
            long userID = 0;
            String userName = "";
            if(NVRestFactory.getKeyManager().getUserCredential() != null) {
                userID = NVRestFactory.getKeyManager().getUserCredential().userID;
                userName = NVRestFactory.getKeyManager().getUserCredential().getUserName();
            }
            try {
                // Credentials must be installed before getS3Client is used below; on failure the
                // compressed file is deleted and nothing is uploaded.
                setS3Manager("nvs-clientapp-logs", userID);
            } catch (NVAPIException e) {
                e.printStackTrace();
                mFile.delete();
                if(logListener != null){
                    logListener.uploadError(e);
                }
                return;
            }
            String date = sdfDate.format(new Date(System.currentTimeMillis()));
            String fileName = mFile.getName();
            // Key layout is userID/root/day/android/file, e.g. user 42 and file a.zip give
            // 42/ROOT/DAY/android/a.zip, with ROOT being APP_RES_ROOT_NAME and DAY the yyyyMMdd
            // string.
            mKey = userID + "/" + NVAppConfig.APP_RES_ROOT_NAME + "/" + date + "/android/"+ fileName;
            try {
                LOG.info("upload log start..: key:" + mKey + "   file:" + mFile);
                clientManager.getS3Client().putObject("nvs-clientapp-logs", mKey, mFile);
                LOG.info("upload log :" + fileName + " success!");
                uploadLogInfo(userID, userName, mContext, date, fileName, nlist);
                // Reached only after a successful put; any exception above skips both the removal
                // and the saved upload date.
                LogUploadUtils.removeUploadedFile(mFile, mIsCrashLog);
                LogUploadUtils.saveUploadDate(mContext);
            } catch (AmazonServiceException e){
                LOG.warn("upload log :" + fileName + " " + Throwables.getStackTraceAsString(e));
                mFile.delete();
                if(logListener != null){
                    logListener.uploadError(new NVAPIException(NVAPIException.NET_ERROR, e.getMessage()));
                }
            } catch (AmazonClientException e){
                LOG.warn("upload log :" + fileName + " " + Throwables.getStackTraceAsString(e));
                mFile.delete();
                if(logListener != null){
                    logListener.uploadError(new NVAPIException(NVAPIException.NET_ERROR, e.getMessage()));
                }
            } catch (Exception e){
                LOG.warn("upload log :" + fileName + " " + Throwables.getStackTraceAsString(e));
                mFile.delete();
                if(logListener != null){
                    logListener.uploadError(new NVAPIException(NVAPIException.NET_ERROR, e.getMessage()));
                }
            }
        } else if (logListener != null) {
            logListener.uploadError(new NVAPIException(NVAPIException.REQ_ERROR, "no log compressed"));
        }

    }
/**
 * Outcome callback for run: uploadError receives the API exception for credential or metadata
 * failures, S3 and other upload failures wrapped as NET_ERROR, or REQ_ERROR when nothing was
 * compressed.
 */
public  interface uploadLogListener{
    void uploadScuess();
    void uploadError(NVAPIException e);
}

}
