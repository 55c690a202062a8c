/*
 * Builds history list entries from a device's raw events, works out where each event's picture
 * lives in cloud storage and on disk, and loads those pictures into image views. createHistoryItem
 * parses each event's JSON description by its type and formats the date and time in the device's
 * time zone; sortList then puts items newest first. A picture reference is a bare key, bucket:key,
 * or a three-part form whose last two parts are bucket and key, and getBucketOfPic and getKeyOfPic
 * split it. downloadImageAndShow reuses a cached file or downloads one on an I/O thread after
 * setting S3 credentials. It shows the result only if the view's tag still equals the key, and
 * every display path ends in a private showImage that picks Picasso options by HistoryImageType.
 */
package com.melsatra.mynetvue4.ui.history.util;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.google.common.base.Throwables;
import com.melsatra.client.amazon.AmazonClientManager;
import com.melsatra.client.application.NVAppConfig;
import com.melsatra.client.utils.BitmapUtils;
import com.melsatra.client.utils.DeviceTimeUtils;
import com.melsatra.client.utils.FileUtils;
import com.melsatra.common.NVDeviceEventTypeV2;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.service.amazon.AwsTokens;
import com.melsatra.mynetvue4.ui.history.HistoryItem;
import com.melsatra.mynetvue4.ui.history.pojo.DoorbellEventDescription;
import com.melsatra.mynetvue4.ui.history.pojo.EventStatus;
import com.melsatra.mynetvue4.ui.history.pojo.HistoryImageType;
import com.melsatra.mynetvue4.ui.history.pojo.HistoryItemType;
import com.melsatra.mynetvue4.ui.history.pojo.MotionEventDescription;
import com.melsatra.mynetvue4.ui.history.pojo.SmartGuardDescription;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.utils.ExceptionUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceAlarm;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceAllEvent;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;
import com.renviza.android.common.localweb.pojo.device.NVLocalDevicePreview;
import com.renviza.android.common.localweb.pojo.device.NVLocalDoorbellEvent;
import com.renviza.android.common.webapi.pojo.sharing.NVDeviceSharing;
import com.renviza.android.common.webapi.pojo.user.NVUserAWSCredential;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.Callable;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

import org.json.JSONException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class HistoryUtils {
    private static final Logger LOG = LoggerFactory.getLogger(HistoryUtils.class.getSimpleName());


    private static final SimpleDateFormat dateTimeSdf = new SimpleDateFormat("yyyyMMddHHmmss");
    /**
     * One formatter shared by all calls; getTimeFromTimestamp resets its time zone before every
     * format, so each result uses the zone passed in that call.
     */
    private static final SimpleDateFormat hourMinSdf = new SimpleDateFormat("HH:mm");

    /**
     * The video file is named by alert time, e.g. alertTime 1500000000000 gives VIDEO_MP4_PATH +
     * "1500000000000.mp4"; the doorbell branches of createHistoryItem hand this path to
     * HistoryItem.
     */
    public static String getDoorbellEventFilePath(NVLocalDoorbellEvent e) {
        return NVAppConfig.VIDEO_MP4_PATH +  e.alertTime + ".mp4";
    }

    /**
     * The result is the shared video directory, whatever event is passed.
     */
    public static String getDoorbellEventFileDir(NVLocalDoorbellEvent e) {
        return NVAppConfig.VIDEO_MP4_PATH;
    }

    /**
     * Only the device owner passes; any other user gets the share_buy dialog and false, so callers
     * should go on only when this returns true.
     */
    public static boolean canPayCloudVideo(BaseActivity activity, long user, NVLocalDeviceNode node) {
        if(user == node.ownerID) return true;
        DialogUtils.showDialogFragment(activity, NVDialogFragment.newInstance(activity, activity.getString(R.string.share_buy)).setPositiveBtn(R.string.dialog_got_it), "pay error");
        return false;
    }

    /**
     * The cache file is the key appended to IMAGE_PATH with no extension, so an expanded key such
     * as owner/SN1/k1.jpg maps to a nested path under that folder.
     */
    public static String getAlarmEventFilePath(String alertTime) {
        return NVAppConfig.IMAGE_PATH +  alertTime;
    }

    /**
     * The lock shows only for ring events that are unpaid or not yet downloaded; e.g. RINGS, paid,
     * DOWNLOADED gives INVISIBLE, RINGS with any other status gives VISIBLE, and every other type
     * gives INVISIBLE.
     */
    public static int getLockViewVisibility(boolean isPayed, EventStatus status, HistoryItemType type) {
        LOG.info("show lock view:{}",  (((type == HistoryItemType.RINGS) && ((!isPayed) || (status != EventStatus.DOWNLOADED)))));
        return ((type == HistoryItemType.RINGS) && ((!isPayed) || (status != EventStatus.DOWNLOADED))) ? View.VISIBLE : View.INVISIBLE;
    }

    /**
     * Dispatches on the parsed event type and formats date and time in the device's zone; any type
     * not listed returns null, so callers must skip null items. Every branch copies isReady from
     * the raw event.
     */
    public static HistoryItem createHistoryItem(NVLocalDeviceAllEvent event, Context context, NVLocalDeviceNode device, boolean isPayed) {
        TimeZone tz = DeviceTimeUtils.getDeviceTimeZone(device.timeZone);
        switch (NVDeviceEventTypeV2.parse(event.type)){
            case DOOR_BELL_V2:
            case START_DOOR_BELL_V3:
                // The doorbell description is merged with the raw event's time and picture into a
                // doorbell event, whose alert time then names the local video file.
                NVLocalDoorbellEvent doorbellEvent_new = createDoorbellEvent(event, JSON.parseObject(event.description, DoorbellEventDescription.class));
                HistoryItem item = new HistoryItem(isPayed, getDate(doorbellEvent_new.alertTime, context, tz), getTimeFromTimestamp(doorbellEvent_new.alertTime, tz), doorbellEvent_new, getDoorbellEventFilePath(doorbellEvent_new), NVDeviceEventTypeV2.parse(event.type));
                item.isReady = event.isReady;
                return item;
            case MOTION:
                // MOTION and NEW_MOTION build the same kind of item: the alarm ID comes from the
                // description, while the serial and owner name come from the device and are later
                // used to expand bare picture keys.
                MotionEventDescription motion = JSON.parseObject(event.description, MotionEventDescription.class);
                item = new HistoryItem(getDate(event.alertTime, context, tz), getTimeFromTimestamp(event.alertTime, tz), event.alertTime, event.pic, motion.alarmID, device.serialNumber, device.ownerName, NVDeviceEventTypeV2.parse(event.type));
                item.isReady = event.isReady;
                return item;
            case NEW_MOTION:
                MotionEventDescription new_motion = JSON.parseObject(event.description, MotionEventDescription.class);
                item = new HistoryItem(getDate(event.alertTime, context, tz), getTimeFromTimestamp(event.alertTime, tz), event.alertTime, event.pic, new_motion.alarmID, device.serialNumber, device.ownerName, NVDeviceEventTypeV2.parse(event.type));
                item.isReady = event.isReady;
                return item;

            case SMART_GUARD_CALL:
            case SMART_GUARD_DELIVER:
            case SMART_GUARD_OPEN_DOOR:
            case SMART_GUARD_LEAVE_MESSAGE:
                // Every backslash is removed before both parses, so escaped quotes such as \"
                // become plain quotes; if the contact parse throws, only the stack trace is
                // printed and the item is still built from the first parse.
                SmartGuardDescription smartGuard = setSmartGuardDescription(event, JSON.parseObject(event.description.replaceAll("\\\\",""),
                        SmartGuardDescription.class));
                try {
                    smartGuard.paresSmartGuardContact(event.description.replaceAll("\\\\",""));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                item = new HistoryItem(isPayed, getDate(event.alertTime, context, tz), getTimeFromTimestamp(event.alertTime, tz), event.pic, NVDeviceEventTypeV2.parse(event.type), smartGuard);
                item.isReady = event.isReady;
                return item;
            default:
                return null;
        }
    }

    /**
     * Builds the same doorbell item as the event-based overload, but from a doorbell event that
     * already exists.
     */
    public static HistoryItem createHistoryItem(NVLocalDoorbellEvent doorbellEvent, boolean isPayed, NVLocalDeviceNode node, Context context) {
        TimeZone tz = DeviceTimeUtils.getDeviceTimeZone(node.timeZone);
        return new HistoryItem(isPayed,
                getDate(doorbellEvent.alertTime, context, tz),
                getTimeFromTimestamp(doorbellEvent.alertTime, DeviceTimeUtils.getDeviceTimeZone(node.timeZone)),
                doorbellEvent,
                getDoorbellEventFilePath(doorbellEvent),
                NVDeviceEventTypeV2.parse(doorbellEvent.type));
    }

    /**
     * Builds a motion-style item straight from an alarm record, with the same fields as the MOTION
     * branch above.
     */
    public static HistoryItem createHistoryItem(NVLocalDeviceAlarm alarm, NVLocalDeviceNode node, Context context) {
        LOG.info("get alarm : alarmId=" + alarm.alarmID + ", date=" + alarm.alertTime);
        TimeZone tz = DeviceTimeUtils.getDeviceTimeZone(node.timeZone);
        return new HistoryItem(getDate(alarm.alertTime, context, tz),
                getTimeFromTimestamp(alarm.alertTime, DeviceTimeUtils.getDeviceTimeZone(node.timeZone)),
                alarm.alertTime,
                alarm.pic,
                alarm.alarmID,
                node.serialNumber,
                node.ownerName,
                NVDeviceEventTypeV2.parse(alarm.type));
    }

    /**
     * Alert time and picture come from the raw event; the file keys, answered flag and bucket come
     * from the parsed description. Other fields keep their defaults.
     */
    public static NVLocalDoorbellEvent createDoorbellEvent(NVLocalDeviceAllEvent event, DoorbellEventDescription e) {
        NVLocalDoorbellEvent doorbell = new NVLocalDoorbellEvent();
        doorbell.alertTime = event.alertTime;
        doorbell.audioFileKey = e.audioFileKey;
        doorbell.videoFileKey = e.videoFileKey;
        doorbell.isAnswered = e.answered;
        doorbell.pic = event.pic;
        doorbell.bucket = e.bucket;
        return doorbell;
    }

    public static void showBuildTips(BaseActivity activity) {
        DialogUtils.showDialogFragment(activity, NVDialogFragment.newInstance(activity, R.string.history_video_bulid).setPositiveBtn(R.string.dialog_got_it), "video building tips");
    }

    /**
     * Changes the given description in place and returns the same object, copying picture, alert
     * time and type from the event.
     */
    public static SmartGuardDescription setSmartGuardDescription(NVLocalDeviceAllEvent event, SmartGuardDescription description){
        description.pic =  event.pic;
        description.alertTime = event.alertTime;
        description.type = event.type;
        return description;
    }

    @Deprecated
    public static NVLocalDevicePreview getTotalPreview(List<NVLocalDevicePreview> previews, String serialNumber) {
        NVLocalDevicePreview total = new NVLocalDevicePreview();
        total.serialNumber = serialNumber;
        for(NVLocalDevicePreview preview : previews) {
            if(total.serialNumber.equals(preview.serialNumber)) {
                if(total.startTime == 0) {
                    total.startTime = preview.startTime;
                } else {
                    total.startTime =  preview.startTime < total.startTime ? preview.startTime : total.startTime;
                }

                if(total.endTime == 0) {
                    total.endTime = preview.endTime;
                } else {
                    total.endTime =  preview.endTime > total.endTime ? preview.endTime : total.endTime;
                }
            }
        }
        return total;
    }

    /**
     * Sorts the given list in place, newest first, and returns that same list; e.g. timestamps
     * 300, 100, 200 become 300, 200, 100.
     */
    public static List<HistoryItem> sortList(List<HistoryItem> original) {
        Collections.sort(original, new Comparator<HistoryItem>() {
            @Override
            public int compare(HistoryItem h1, HistoryItem h2) {
                if(h2.getTimestamp() == h1.getTimestamp())
                    return 0;
                return Long.valueOf(h2.getTimestamp()).compareTo(h1.getTimestamp());
            }
        });
        return original;
    }

    /**
     * A null context or zone gives an empty string. Otherwise the timestamp is first moved to
     * midnight of its day in that zone, then turned into a day label.
     */
    public static String getDate(long timestamp, Context context, TimeZone tz) {
        if(context == null || tz == null) {
            return "";
        }
        long ts = DeviceTimeUtils.getZeroClockTimeStamp(timestamp, tz);
        return DeviceTimeUtils.getDeviceDayStr(ts, context, tz);
    }

    /**
     * Formats as HH:mm in the given zone; e.g. timestamp 0 in UTC gives "00:00".
     */
    public static String getTimeFromTimestamp(long timestamp, TimeZone tz) {
        Date dt = new Date(timestamp);
        hourMinSdf.setTimeZone(tz);
        return hourMinSdf.format(dt);
    }

    /**
     * The S3 client is initialised on every call. A cached credential is reused only if it exists
     * and has not expired; otherwise whatever setS3Token(bucket, userId, null) returns is saved as
     * the cached credential for later calls.
     */
    public static void initAmazonClientAndSetToken(AmazonClientManager amazonClientManager, String bucket, long userId) {
        amazonClientManager.initS3Client();
        NVUserAWSCredential token = AwsTokens.getAwsCredential(bucket, userId);
        if(token == null || !AwsTokens.isCredentialValid(token.expires)) {
            AwsTokens.saveAwsCredential(bucket, userId, amazonClientManager.setS3Token(bucket, userId, null));
        } else {
            amazonClientManager.setS3Token(token, token.region);
        }
    }

    /**
     * The reference is split on colons: one piece gives the default bucket, two give the first,
     * three give the middle one, and more give null. E.g. "b1:k1" gives "b1", "x:b2:k2" gives
     * "b2", and "b1:" gives the default bucket, because split drops trailing empty strings.
     */
    public static String getBucketOfPic(String pic) {
        if(pic == null) return null;
        String[] pieces = pic.split(":");
        if(pieces.length == 1)
            return NVAppConfig.MC_BUCKETNAME_1;
        else if (pieces.length == 2)
            return pieces[0];
        else if(pieces.length == 3) {
            return pieces[1];
        }
        return null;
    }

    /**
     * Uses the same piece counts as getBucketOfPic. A bare key is expanded, so "k1" with owner
     * "OWNER" and serial "SN1" gives "owner/SN1/k1.jpg", "b1:k1" gives "k1", and four or more
     * pieces give null.
     */
    public static String getKeyOfPic(String pic, String deviceSn, String owner) {
        if(pic == null) return null;
        String[] pieces = pic.split(":");
        if(pieces.length == 1)
            return getKeyOfRenvizaII(pic, deviceSn, owner);
        else if(pieces.length == 2)
            return pieces[1];
        else if(pieces.length == 3)
            return pieces[2];
        return null;
    }

    public static String getKeyOfRenvizaII(String key, String deviceSN,String owner){
        // Bare keys are expanded to owner/serial/key.jpg; without owner or serial the key is used as is
        try {
            // Only a null owner throws and so falls back to the bare key; a null serial is joined
            // in as the text "null". The owner is lowercased, but the serial is not.
            return owner.toLowerCase() + "/" + deviceSN + "/" + key + ".jpg";
        } catch (NullPointerException e){
            return key;
        }
    }

    /**
     * Unlike the three-argument form, a bare key with no colon gives null here rather than an
     * expanded path.
     */
    public static String getKeyOfPic(String pic) {
        if(pic == null) return null;
        String[] pieces = pic.split(":");
        if(pieces.length == 2) {
            return pieces[1];
        } else if(pieces.length == 3) {
            return pieces[2];
        }
        return null;
    }

    public static void downloadImageAndShow(AmazonClientManager amazonClientManager, NVLocalDeviceNode node, String key, ImageView imageView) {
        // A missing view or node does nothing. The node's owner ID is the user whose S3 credential
        // is used.
        if(imageView == null || node == null) {
            return;
        }
        downloadImageAndShow(amazonClientManager,
                key,
                node.ownerID,
                node.serialNumber,
                node.ownerName,
                imageView.getContext(),
                imageView);
    }

    public static void downloadImageAndShow(AmazonClientManager amazonClientManager, String key, long subOwnerId, String serialNumber, String owner, Context context, ImageView imageView) {
        // Splits a combined picture reference into bucket and key before the download.
        downloadImageAndShow(amazonClientManager,
                getBucketOfPic(key),
                getKeyOfPic(key, serialNumber, owner),
                subOwnerId,
                context,imageView);
    }

    public static void downloadImageAndShow(AmazonClientManager amazonClientManager, String bucket, String key, long userId, Context context, ImageView imageView) {
        // The shorter overloads fill in NORMAL display and the history_default picture as
        // placeholder and error image.
        downloadImageAndShow(amazonClientManager, bucket, key, userId, context, imageView,  HistoryImageType.NORMAL);
    }

    public static void downloadImageAndShow(AmazonClientManager amazonClientManager, String bucket, String key, long userId, Context context, ImageView imageView, int defaultSrc) {
        downloadImageAndShow(amazonClientManager, bucket, key, userId, context, imageView,  HistoryImageType.NORMAL, defaultSrc);
    }

    public static void downloadImageAndShow(AmazonClientManager amazonClientManager, String bucket, String key, long userId, Context context, ImageView imageView, HistoryImageType historyImageType) {
        downloadImageAndShow(amazonClientManager, bucket, key, userId, context, imageView, historyImageType, R.drawable.history_default);
    }

    public static void downloadImageAndShow(final AmazonClientManager amazonClientManager, final String bucket, final String key, final long userId,
                                            final Context context, final ImageView imageView, final HistoryImageType historyImageType, final int defaultSrc) {
        // Without a bucket or key only a warning is logged, and the view is left as it was.
        if(bucket == null || key == null ) {
            LOG.warn("fail to download image, bucket is null - {}, key is null - {}", bucket == null, key == null);
            return;
        }
        final String imagePath = getAlarmEventFilePath(key);
        // The view is tagged with the key before any work starts; showImageByTag compares against
        // this tag and drops results once the view carries another key.
        imageView.setTag(key);
        Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                // A valid cached bitmap skips the download entirely, so a picture is fetched once
                // and then read from disk.
                if(BitmapUtils.isValidBitmap(imagePath, true)) {
                    return imagePath;
                }
                return downloadImage(amazonClientManager, bucket, key, userId);
            }
        })
        .subscribeOn(Schedulers.io())
        .doOnSubscribe(new Action0() {
            @Override
            public void call() {
                // The downloading picture shows only when no file exists yet; an existing file
                // that is not a valid bitmap leaves the current picture until the download ends.
                if(!FileUtils.isFileExist(imagePath)) {
                    showImageByTag(context, imageView, R.drawable.motion_downloading, HistoryImageType.CENTER_CROP, defaultSrc, key);
                }
            }
        })
        .subscribeOn(AndroidSchedulers.mainThread())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<String>() {
            @Override
            public void call(final String result) {
                // A null result means the download reported failure or left no file, and it shows
                // the same fail picture as a thrown error.
                if(result != null) {
                    showImageByTag(context, imageView, new File(result), historyImageType, defaultSrc, key);
                } else {
                    showImageByTag(context, imageView, R.drawable.motion_download_fail, HistoryImageType.CENTER_CROP, defaultSrc, key);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                showImageByTag(context, imageView, R.drawable.motion_download_fail, HistoryImageType.CENTER_CROP, defaultSrc, key);
                LOG.info(Throwables.getStackTraceAsString(throwable));
            }
        });
    }

    /**
     * Credentials are set before each download. The local path is returned only when the download
     * reports success and the file exists afterwards; otherwise the result is null.
     */
    public static String downloadImage(AmazonClientManager amazonClientManager, String bucket, String key, long userId) {
        final String destinationFilePath = getAlarmEventFilePath(key);
        if(destinationFilePath == null) {
            LOG.warn("download image failed, destinationFilePath is null");
            return null;
        }
        initAmazonClientAndSetToken(amazonClientManager, bucket, userId);
        if(amazonClientManager.downloadAwsFile(bucket, key, new File(destinationFilePath)) && FileUtils.isFileExist(destinationFilePath)) {
            return getAlarmEventFilePath(key);
        }
        return null;
    }

    private static RequestCreator getPicassoCreator(Context context, File file) {
        return Picasso.with(context).load(file);
    }

    private static RequestCreator getPicassoCreator(Context context, int resId) {
        return Picasso.with(context).load(resId);
    }

    public static void showImage(Context context, ImageView imageView, int resId, HistoryImageType historyImageType) {
        showImage(context, imageView,  resId, historyImageType, R.drawable.history_default);
    }

    public static void showImage(Context context, ImageView imageView, int resId, HistoryImageType historyImageType, int defaultSrc) {
        showImage(context, getPicassoCreator(context, resId), imageView,  historyImageType, defaultSrc);
    }

    /**
     * Both showImageByTag overloads show nothing unless the view's tag equals this key.
     */
    public static void showImageByTag(Context context, ImageView imageView, int resId, HistoryImageType historyImageType, int defaultSrc, String key) {
        // The tag must already be a String, as set in downloadImageAndShow. The check uses
        // equals, not contains.
        if(((String)imageView.getTag()).equals(key)) {
            LOG.info("contain key:{}", key);
            showImage(context, getPicassoCreator(context, resId), imageView,  historyImageType, defaultSrc);
        }
    }

    public static void showImage(Context context, ImageView imageView, File file, HistoryImageType historyImageType) {
        showImage(context, imageView,  file, historyImageType, R.drawable.history_default);
    }

    public static void showImage(Context context, ImageView imageView, File file, HistoryImageType historyImageType, int defaultSrc) {
        RequestCreator creator = getPicassoCreator(context, file);
        // Adding lastModified to the stable key gives a rewritten file at the same path a new
        // cache key.
        if(file != null) creator.stableKey(file.getAbsolutePath() + file.lastModified());
        showImage(context, creator, imageView,  historyImageType, defaultSrc);
    }

    public static void showImageByTag(Context context, ImageView imageView, File file, HistoryImageType historyImageType, int defaultSrc, String key) {
        if(((String)imageView.getTag()).equals(key)) {
            RequestCreator creator = getPicassoCreator(context, file);
            if(file != null) creator.stableKey(file.getAbsolutePath() + file.lastModified());
            showImage(context, creator, imageView,  historyImageType, defaultSrc);
        }
    }

    /**
     * Every variant bypasses Picasso's memory cache, uses defaultSrc as both placeholder and error
     * picture, and resizes to the view with fit. They differ only in scaling: plain, center crop,
     * center crop with rounded corners, or center inside. Any other type loads nothing.
     */
    private static void showImage(Context context, RequestCreator creator, ImageView imageView, HistoryImageType historyImageType, int defaultSrc) {
        if(historyImageType == HistoryImageType.NORMAL) {
            creator.memoryPolicy(MemoryPolicy.NO_CACHE).placeholder(defaultSrc).error(defaultSrc).fit().into(imageView);
        } else if(historyImageType == HistoryImageType.CENTER_CROP) {
            creator.memoryPolicy(MemoryPolicy.NO_CACHE).placeholder(defaultSrc).error(defaultSrc).fit().centerCrop().into(imageView);
        } else if(historyImageType == HistoryImageType.ROUND_CORNER_CENTER_CROP) {
            // RoundedCornersTransformation takes a corner radius of 20 and a margin of 5.
            creator.transform(new RoundedCornersTransformation(20,5)).memoryPolicy(MemoryPolicy.NO_CACHE).placeholder(defaultSrc).error(defaultSrc).fit().centerCrop().into(imageView);
        } else if(historyImageType == HistoryImageType.CENTER_INSIDE) {
            creator.memoryPolicy(MemoryPolicy.NO_CACHE).placeholder(defaultSrc).error(defaultSrc).centerInside().fit().into(imageView);
        }
    }

    /**
     * Runs on an I/O thread and deletes every subfolder and every file not ending in .mp4 under
     * the video folder, so downloaded .mp4 files stay. Success is only logged, and errors go to
     * ExceptionUtils.
     */
    public static void clearTempCloudMediaCache() {
        Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                File dir = new File(NVAppConfig.VIDEO_MP4_PATH);
                if(dir.exists()) {
                    File[] files = dir.listFiles();
                    for(File f : files) {
                        if(f.isDirectory()) {
                            FileUtils.deleteFolder(f.getPath(), true);
                        } else if (f.isFile() && !f.getPath().endsWith(".mp4")) {
                            FileUtils.deleteFolder(f.getPath(), true);
                        }
                    }
                }
                return true;
            }
        })
        .subscribeOn(Schedulers.io())
        .subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean result) {
                LOG.info("clear cloud media cache success");
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                ExceptionUtils.handleException(null, throwable);
            }
        });
    }

    /**
     * Runs on the calling thread. A null owner and serial are passed, so a bare icon key is used
     * as is and the file IMAGE_PATH + key is deleted if it exists.
     */
    public static void clearCacheHeadImage(List<NVDeviceSharing> list) {
        for (NVDeviceSharing info : list) {
            String path = getAlarmEventFilePath(getKeyOfPic(info.icon, null, null));
            if(FileUtils.isFileExist(path)) {
                FileUtils.safeDelete(path);
            }
        }
    }
}
