/*
 * Gathers log files under the log root with the crash or history filters, zips them, and queues
 * UploadLogTask jobs on a single-thread executor, so uploads run one at a time in submission
 * order. Default shared preferences hold the user's upload permission and the time of the last
 * upload; together they gate history uploads to at most one per hour. Crash uploads are queued
 * whenever today's crash folder exists, without the permission check. The date strings come from
 * shared formatters reached only through synchronized getters.
 */
package com.melsatra.mynetvue4.common.log;

import android.content.Context;
import android.preference.PreferenceManager;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.services.s3.AmazonS3;
import com.melsatra.client.amazon.AmazonClientManager;
import com.melsatra.client.amazon.s3.AmazonS3Client;
import com.melsatra.client.application.NVAppConfig;
import com.melsatra.client.utils.FileUtils;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LogUploadUtils {

    private static final Logger LOG = LoggerFactory.getLogger(LogUploadUtils.class.getSimpleName());

    /**
     * Single worker thread, so queued upload tasks never overlap and run in the order they were
     * submitted.
     */
    static ExecutorService fixdeThreadPool = Executors.newSingleThreadExecutor();

    /**
     * SimpleDateFormat instances are not thread-safe; they are read only inside the synchronized
     * getters below.
     */
    private static DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
    private static DateFormat dateHourFormat = new SimpleDateFormat("yyyyMMddHH");
    private static DateFormat timeFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");

    private static TransferUtility sTransferUtility;

    /**
     * Created lazily once. Later calls return the cached instance and ignore their amazonS3
     * argument. It holds the application context, not the caller's.
     */
    static TransferUtility getTransferUtility(Context context, AmazonS3 amazonS3) {
        if (sTransferUtility == null) {
            sTransferUtility = new TransferUtility(amazonS3,
                    context.getApplicationContext());
        }
        return sTransferUtility;
    }

    /**
     * Deletes the given folder, then today's crash files selected in delete-list mode; zips and
     * .log files are kept by that filter.
     */
    static void removeUploadedFile(File dir, boolean isCrash) {
        removeFile(dir);
        removeFiles(getUploadFiles(isCrash, true, true));
    }

    /**
     * A directory is emptied first through removeFiles, recursing into subfolders, before the
     * directory itself is deleted.
     */
    static void removeFile(File path){
        if(path != null && path.exists()) {
            if (path.isDirectory()){
                removeFiles(path.listFiles());
            }
            FileUtils.safeDelete(path);
        }
        FileUtils.deleteFolder(path, true);
    }

    static void removeFiles(File[] paths){
        if(paths != null){
            for(File file: paths){
                removeFile(file);
            }
        }
    }

    public static URL getUploadedFileURL(AmazonS3Client s3Client, String key) {
        return s3Client.getUrl("nvs-clientapp-logs", key);
    }

    public static void saveUploadLogPermission(Context context, boolean b) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("allowUpload", b).apply();
    }

    public static boolean getUploadLogPermission(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("allowUpload", false);
    }

    /**
     * Zips the selected files into the log root under a timestamped name. It returns null when
     * nothing matches or the log root cannot be listed, because zipFiles returns null for a null
     * or empty array.
     */
    public static File compressLog(boolean isCrash, boolean needFilter) throws IOException {
        return CompressUtils.zipFiles(getUploadFiles(isCrash, needFilter, false), new File(NVAppConfig.LOG_ROOT + "/" + getCompressFileName(isCrash)), "zip end!");
    }

    /**
     * Example: a 17-digit yyyyMMddHHmmssSSS timestamp followed by "_crash_log.zip" or
     * "_history_log.zip".
     */
    public static String getCompressFileName(boolean isCrash) {
        return getCurrentTimeString()
                + (isCrash ? "_crash_log.zip" : "_history_log.zip");
    }

    public static synchronized String getCurrentDateString() {
        return dateFormat.format(System.currentTimeMillis());
    }

    public static synchronized String getCurrentDateHourString() {
        return dateHourFormat.format(System.currentTimeMillis());
    }

    public static synchronized String getCurrentTimeString() {
        return timeFormat.format(System.currentTimeMillis());
    }

    /**
     * isCrash picks the filter. isFilter only affects history selection and isDeleteList only
     * affects crash selection; the other flag is ignored.
     */
    public static File[] getUploadFiles(boolean isCrash, boolean isFilter, boolean isDeleteList) {
        return new File(NVAppConfig.LOG_ROOT + "/").listFiles((isCrash ? new CrashLogFileFilter(isDeleteList) : new HistoryLogFileFilter(isFilter)));
    }

    /**
     * The crash upload is queued only if today's dated folder exists. The history upload is always
     * attempted and then checks its own permission and interval.
     */
    public static void uploadLog(Context context, AmazonClientManager manager, List<NVLocalDeviceNode> nodes) {
        if (hasCrashLog())
            uploadCrashLog(context, manager, nodes);
        uploadHistoryLog(context, manager, nodes);
    }

    /**
     * Needs both the stored permission and more than an hour since the last saved upload date.
     * This method does not update that date.
     */
    public static void uploadHistoryLog(Context context, AmazonClientManager manager, List<NVLocalDeviceNode> nodes) {
        if (getUploadLogPermission(context) && needUpload(context))
            fixdeThreadPool.execute(new UploadLogTask(context, LogType.DAILY, true, manager, nodes));
    }

    public static void uploadCrashLog(Context context, AmazonClientManager manager, List<NVLocalDeviceNode> nodes) {
        fixdeThreadPool.execute(new UploadLogTask(context, LogType.CRASH, true, manager, nodes));
    }

    /**
     * Queues a history upload without the permission and interval checks of uploadHistoryLog, and
     * reports back through the listener.
     */
    public static void uploadNoPerissiomHistoryLog(Context context, AmazonClientManager manager, List<NVLocalDeviceNode> nodes, UploadLogTask.uploadLogListener listener){
        fixdeThreadPool.execute(new UploadLogTask(context, LogType.DAILY,false ,manager, nodes, listener));
    }

    /**
     * A crash log is assumed present when the log root holds a folder named with today's yyyyMMdd
     * date.
     */
    private static boolean hasCrashLog() {
        File file = new File(NVAppConfig.LOG_ROOT + "/" + getCurrentDateString());

        return file.exists() && file.isDirectory();
    }

    public static void saveUploadDate(Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putLong("LastUploadDate", System.currentTimeMillis()).apply();
    }

    /**
     * No saved date (0) always allows an upload. Example: a last upload 30 minutes ago gives
     * 1,800,000 ms, which is not above 3,600,000, so the result is false.
     */
    public static boolean needUpload(Context context) {
        long lastUploadDate = PreferenceManager.getDefaultSharedPreferences(context).getLong("LastUploadDate", 0);
        return lastUploadDate == 0 || System.currentTimeMillis() - lastUploadDate > 1 * 60 * 60 * 1000;
    }

}
