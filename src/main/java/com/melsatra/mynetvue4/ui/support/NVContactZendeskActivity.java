/*
 * Extends the Zendesk contact screen so it attaches the current log file to the request. After
 * onCreate, a main-thread timer fires up to 15 times at 200 ms intervals and uses reflection to
 * fetch the fragment's private upload helper. Once the helper is found and the log file exists,
 * the log is zipped and uploaded on the io thread. The isProgress and isScuess flags stop later
 * ticks from starting another upload. onDestroy cancels both subscriptions and deletes the zip.
 */
package com.melsatra.mynetvue4.ui.support;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.google.common.base.Throwables;
import com.melsatra.client.application.NVAppConfig;
import com.melsatra.client.utils.FileUtils;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.common.log.CompressUtils;
import com.melsatra.mynetvue4.common.log.LogUploadUtils;
import com.melsatra.mynetvue4.utils.RxJavaUtils;
import com.zendesk.belvedere.BelvedereResult;
import com.zendesk.sdk.attachment.ImageUploadHelper;
import com.zendesk.sdk.feedback.ui.ContactZendeskActivity;
import com.zendesk.sdk.feedback.ui.ContactZendeskFragment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class NVContactZendeskActivity extends ContactZendeskActivity {
    private final static Logger LOGGER = LoggerFactory.getLogger(NVContactZendeskActivity.class.getSimpleName());
    /**
     * Holds the polling timer so onDestroy can cancel it.
     */
    private Subscription reflectSubscription;
    private Subscription uploadSubscription;
    /**
     * Set true only after the helper's upload call returns, which blocks any further uploads.
     */
    private volatile boolean isScuess = false;
    /**
     * True while the zip-and-upload callable is scheduled or running.
     */
    private volatile boolean isProgress = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 15 ticks 200 ms apart give a window of about 3 seconds. The first tick fires at 200 ms,
        // so the fragment has time to be attached.
        reflectSubscription = Observable.interval(200, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .take(15)
                .map(new Func1<Long, ImageUploadHelper>() {
                    @Override
                    public ImageUploadHelper call(Long aLong) {
                        // Returns null once the activity is finishing; the subscriber ignores
                        // nulls.
                        if (checkIfGiveUp()) {
                            return null;
                        }
                        return getUploadHelper();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ImageUploadHelper>() {
                    @Override
                    public void call(ImageUploadHelper imageUploadHelper) {
                        if (checkIfGiveUp() || imageUploadHelper == null) {
                            return;
                        }
                        String path = getUploadLogPath();
                        // Skips the upload if one has already finished or is still running.
                        if(!isScuess && !isProgress) {
                            uploadLogFile(imageUploadHelper, path);
                        }
                    }
                }, new Action1<Throwable>() {
                    // Polling errors are ignored.
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxJavaUtils.unsubscribe(reflectSubscription);
        RxJavaUtils.unsubscribe(uploadSubscription);
        // Deletes the zip built for the current date.
        FileUtils.safeDelete(getCurrDataLogZipFilePath());
    }

    public static String getCurrDataLogZipFilePath() {
        // The zip name uses "nv_" plus the date, while the log name below uses "nv" with no
        // underscore.
        return NVAppConfig.LOG_ROOT + "/" + "nv_" + LogUploadUtils.getCurrentDateString() + ".zip";
    }

    private String getUploadLogPath() {
        return NVAppConfig.LOG_ROOT + "/" + "nv" + LogUploadUtils.getCurrentDateString() + ".log";
    }


    private ImageUploadHelper getUploadHelper() {
        FragmentManager manager = getSupportFragmentManager();
        // get the fragment by tag first of all
        ContactZendeskFragment contactZendeskFragment = (ContactZendeskFragment) manager.findFragmentByTag(ContactZendeskActivity.class.getSimpleName());
        // otherwise fall back to looking it up by id
        if (contactZendeskFragment == null) {
            contactZendeskFragment = (ContactZendeskFragment) manager.findFragmentById(R.id.activity_contact_zendesk_root);
        }
        try {
            // Reads the private field "imageUploadService" by name. Any failure, such as a missing
            // field or a null fragment, is swallowed and returns null, so the next tick tries
            // again.
            Field imageUploadHelper = ContactZendeskFragment.class.getDeclaredField("imageUploadService");
            imageUploadHelper.setAccessible(true);
            return (ImageUploadHelper)imageUploadHelper.get(contactZendeskFragment);
        } catch (Exception ex) {}
        return null;
    }

    private void uploadLogFile(final ImageUploadHelper helper, final String path) {
        // No log file for the current date means no upload on this tick.
        if (!FileUtils.isFileExist(path)) {
            return;
        }
        isProgress = true;
        uploadSubscription = Observable.fromCallable(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                // Packs the single log file into the zip at getCurrDataLogZipFilePath.
                File zipFile = CompressUtils.zipFiles(new File[]{new File(path)}, new File(getCurrDataLogZipFilePath()), "zip end!");
                List<BelvedereResult> list = new ArrayList<BelvedereResult>();
                list.add(new BelvedereResult(zipFile, null));
                // Uploads the zip through the helper with MIME type "application/log".
                helper.uploadImage(list.get(0),"application/log");
                isProgress = false;
                isScuess = true;
                return null;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        // Runs on the main thread after the callable completes.
                        LOGGER.info("upload data log scuess, path:"+getCurrDataLogZipFilePath());
                         }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        isProgress = false;
                        LOGGER.error(Throwables.getStackTraceAsString(throwable));
                    }
                });

    }

    private boolean checkIfGiveUp() {
        // Polling stops doing work once the activity is finishing.
        return isFinishing();
    }

}
