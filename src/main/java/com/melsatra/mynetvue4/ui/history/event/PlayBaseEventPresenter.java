/*
 * Runs the background work behind an event playback screen: deleting the event on the server,
 * copying the cached MP4 into the system media store, and fetching an event's cloud-storage clips
 * and converting them into one MP4. Each action runs its blocking call on an RxJava io or
 * computation scheduler and handles the result on the Android main thread, showing progress and
 * result dialogs through the activity. Download and conversion are chained through the controller
 * callback: downloadAndPlay starts the fetch, onCloudStorageRequestDone passes the file list to
 * convertToMP4, and a successful conversion calls activity.displayMedia. The model's mEventStatus
 * is the shared state the screen reads; it is DOWNLOADING while fetching and NEED_DOWNLOAD after
 * any failure. destroy must be called to stop pending work and detach the controller.
 */
package com.melsatra.mynetvue4.ui.history.event;

import android.app.Activity;
import android.net.Uri;

import com.alibaba.fastjson.JSON;
import com.google.common.base.Throwables;
import com.melsatra.client.api.HistoryManager;
import com.melsatra.client.application.NVAppConfig;
import com.melsatra.client.cloudstorage.CloudStorageManager;
import com.melsatra.client.cloudstorage.s3impl.NVS3Exception;
import com.melsatra.client.media.mux.NVMediaConverter;
import com.melsatra.client.utils.FileUtils;
import com.melsatra.clientj.camera.control.impl.v6.CloudStorageController;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.ui.history.pojo.EventStatus;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.utils.ExceptionUtils;
import com.melsatra.mynetvue4.utils.RxJavaUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;
import com.melsatra.mynetvue4.view.universalvideoview.UniversalMediaController;
import com.melsatra.mynetvue4.view.universalvideoview.UniversalVideoView;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;

import java.util.List;
import java.util.concurrent.Callable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class PlayBaseEventPresenter {
    private static Logger LOG = LoggerFactory.getLogger(PlayBaseEventPresenter.class);
    /**
     * Used as both the width and the height of the image in the save-result dialog.
     */
    private int DIALOG_IMAGE_SIZE = 80;

    private NVLocalDeviceNode node;
    private NVDialogFragment progress;
    private NVDialogFragment waitprogress;
    private HistoryManager historyManager;
    /**
     * Created on the first downloadAndPlay that gets past its guards, then reused by later calls;
     * destroy detaches and cancels it.
     */
    private CloudStorageController cloudStorageController;
    private PlayBaseEventModel model;

    /**
     * Fallback clip length for a doorbell event whose periodInSec is zero or negative; it is
     * written back into the event, so the fix sticks for later calls.
     */
    private static final int MAX_EVENT_PERIOD_IN_SECOND = 45;
    UniversalVideoView playView;
    UniversalMediaController mediaController;
    private PlayBaseEventActivity activity;
    /**
     * Kept so a new download can drop the previous one and so destroy can unsubscribe both.
     */
    private Subscription converterSubscription , cloudStorageDownloadSubscription;


    public PlayBaseEventPresenter(HistoryManager historyManager, PlayBaseEventActivity activity
            , NVLocalDeviceNode node, PlayBaseEventModel model, UniversalMediaController mediaController,  UniversalVideoView playView) {
        this.historyManager = historyManager;
        this.activity = activity;
        this.node = node;
        this.model = model;
        this.mediaController = mediaController;
        this.playView = playView;
    }

    /**
     * The delete call runs on the io scheduler and the outcome is handled on the main thread. On
     * success the dialog's button sets RESULT_OK and finishes, which is what a caller started
     * through startActivityForResult receives; on failure the progress dialog is closed and the
     * error goes to ExceptionUtils.
     */
    public void deleteEvent() {
        Observable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                historyManager.deleteEvent(node.webEndpoint, node.serialNumber, null, model.timestamp, model.mEventType);
                return null;
            }
        }).subscribeOn(Schedulers.io()).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                // This doOnSubscribe sits after subscribeOn, so it runs on the thread that calls
                // deleteEvent, before the io work starts; the progress dialog is therefore up
                // before the request goes out.
                progress = NVDialogFragment.newProgressDialog(activity);
                DialogUtils.showDialogFragment(activity, progress);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                DialogUtils.dismissDialog(activity, progress);
                DialogUtils.showDialogFragment(activity, NVDialogFragment.newInstance(activity,
                        activity.getString(R.string.success_str)).setPositiveBtn(R.string.dialog_got_it, new NVDialogFragment.PositiveButtonClickListener() {
                    @Override
                    public void onClick() {
                        activity.setResult(Activity.RESULT_OK);
                        activity.finish();
                    }
                }), "delete scuess!");
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                DialogUtils.dismissDialog(activity, progress);
                LOG.info("login failed, {}", throwable.getMessage());
                ExceptionUtils.handleException(activity, throwable);
            }
        });
    }

    /**
     * Returns at once, after showing a tip, when there is nothing on disk to save. The wait dialog
     * is shown before the copy starts and is closed in onCompleted, which then shows the save tips
     * dialog, or on error.
     */
    public void save() {
        if (needDownloadfileTipsShow()) {
            return;
        }
        waitprogress = NVDialogFragment.newProgressDialog(activity);
        DialogUtils.showDialogFragment(activity, waitprogress, "wait");
        Observable.fromCallable(new Callable<Uri>() {
            @Override
            public Uri call() throws Exception {
                // Copies the cached MP4 to the save path as video/mp4, stamped with the current
                // time.
                return FileUtils.systemMediaSave(activity, model.getCacheMp4Path(), model.getSaveMp4Path(activity),"video/mp4",System.currentTimeMillis(), true);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Uri>() {
            @Override
            public void call(Uri o) {
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                DialogUtils.dismissDialog(activity, waitprogress);
                LOG.error("save to media store failed, {}", throwable.getMessage());
                ExceptionUtils.handleException(activity, throwable);
            }
        }, new Action0() {
            @Override
            public void call() {
                DialogUtils.dismissDialog(activity, waitprogress);
                NVDialogFragment fragment = NVDialogFragment.newInstance(
                        activity, activity.getResources().
                                getString(R.string.download_btn_tips), R.drawable.popup_savetoalbum
                        ,DIALOG_IMAGE_SIZE,DIALOG_IMAGE_SIZE).setPositiveBtn(R.string.dialog_got_it);
                DialogUtils.showDialogFragment(activity, fragment, "save scuess");
            }
        });
    }

    /**
     * Is true only when both the cached and the saved MP4 are missing, and it shows the
     * please-download dialog as a side effect. Example: cache missing but saved file present gives
     * false, so save goes on.
     */
    public boolean needDownloadfileTipsShow() {
        boolean need = (!FileUtils.isFileExist(model.getCacheMp4Path()) && !FileUtils.isFileExist(model.getSaveMp4Path(activity)));
        if (need) {
            DialogUtils.showDialogFragment(activity, NVDialogFragment.newInstance(activity, R.string.please_download_first)
                    .setPositiveBtn(R.string.dialog_got_it));
        }
        return need;
    }

    public void downloadAndPlay() {
        // Ignores repeat taps while a fetch is running and once the clip is already downloaded;
        // only other states, such as NEED_DOWNLOAD after a failure, start a new fetch.
        if (model.mEventStatus.get() == EventStatus.DOWNLOADING || model.mEventStatus.get() == EventStatus.DOWNLOADED) {
            return;
        }

        // Without a doorbell event or a smart-guard description there is no time range to fetch.
        if (model.smartGuardDescription == null && model.mDoorBellEvent == null) {
            return;
        }

        // Drops any earlier download subscription before starting a new one.
        RxJavaUtils.unsubscribe(cloudStorageDownloadSubscription);
        if (cloudStorageController == null) {
            try {
                // If creation throws, the error is only logged and the null check below ends the
                // call with the status unchanged.
                cloudStorageController = CloudStorageManager.newController(activity,
                        CloudStorageController.TaskType.DOWNLOAD_NVT3_FILES, node, NVAppConfig.CLOUD_STORAGE_CACHE_PATH);
            } catch (NVS3Exception e) {
                LOG.error(Throwables.getStackTraceAsString(e));
            }
        }

        if (cloudStorageController == null) {
            return;
        }

        // Routes the controller's results to cloudStorageControllerCallback, which continues the
        // chain into convertToMP4.
        cloudStorageController.setCallback(cloudStorageControllerCallback,null);
        cloudStorageDownloadSubscription = Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                // A doorbell event takes precedence over a smart-guard description. Example:
                // alertTime 1,000,000 ms and periodInSec 0 become period 45, so the range is
                // 1,000,000 to 1,045,000.
                if (model.mDoorBellEvent != null) {
                    long startTime = model.mDoorBellEvent.alertTime;
                    if (model.mDoorBellEvent.periodInSec <= 0)
                        model.mDoorBellEvent.periodInSec = MAX_EVENT_PERIOD_IN_SECOND;
                    long endTime = model.mDoorBellEvent.alertTime + model.mDoorBellEvent.periodInSec * 1000;
                    LOG.debug("time: {}~{}, period: {}", startTime, endTime, model.mDoorBellEvent.periodInSec);
                    cloudStorageController.download(startTime, endTime);
                } else if (model.smartGuardDescription != null) {
                    // msgEndTime has already been filled in by doOnSubscribe when it was zero.
                    cloudStorageController.download(model.smartGuardDescription.alertTime, model.smartGuardDescription.msgEndTime);
                }else{
                    // The returned value is never used; the downloaded files arrive through the
                    // controller callback, not through onNext.
                    return null;
                }
                return null;
            }
        }).subscribeOn(Schedulers.io()).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                 // Runs before the callable body, so the status is DOWNLOADING and a smart-guard
                 // range is complete before download is called. Example: alertTime 5,000,
                 // msgStartTime 0, msgEndTime 0 and period 30 give a start of 5,000 and an end of
                 // 35,000; the 1000L keeps the product in long.
                 model.mEventStatus.set(EventStatus.DOWNLOADING);
                if (model.smartGuardDescription != null) {
                    if (model.smartGuardDescription.msgStartTime == 0) {
                        model.smartGuardDescription.msgStartTime = model.smartGuardDescription.alertTime;
                    }
                    if (model.smartGuardDescription.msgEndTime == 0) {
                        model.smartGuardDescription.msgEndTime = model.smartGuardDescription.msgStartTime + model.smartGuardDescription.period * 1000L;
                    }
                }
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                 // Resetting to NEED_DOWNLOAD lets the guard at the top of downloadAndPlay accept
                 // a retry.
                 model.mEventStatus.set(EventStatus.NEED_DOWNLOAD);
                LOG.error("download and convert to mp4");
                LOG.error(Throwables.getStackTraceAsString(e));
            }
        });
    }

    /**
     * Converts the downloaded NVT3 files into the cached MP4 on the computation scheduler. A true
     * result shows the video through the activity; false or an exception goes to handleWithoutMp4.
     */
    private void convertToMP4(final List<String> nvt3FilesList) {
        converterSubscription = Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // A null list throws here, which reaches the error handler and so
                // handleWithoutMp4.
                String[] mappedArray = new String[nvt3FilesList.size()];
                LOG.info("cloud-storage: downloaded: {}", JSON.toJSONString(nvt3FilesList));
                return NVMediaConverter.convertNVT3sToMP4(activity, nvt3FilesList.toArray(mappedArray), model.getCacheMp4Path());
            }
        }).subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // For a null or empty list the status is reset and fullscreen disabled as
                        // soon as the conversion is subscribed; the conversion itself still runs.
                        if (nvt3FilesList == null || nvt3FilesList.isEmpty()) {
                             model.mEventStatus.set(EventStatus.NEED_DOWNLOAD);
                            mediaController.setFullscreenEnabled(false);
                        }
                    }
                })
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean convertResult) {
                        if (convertResult == false) {
                            handleWithoutMp4();
                        } else {
                            activity.displayMedia(mediaController,playView,model);
                            LOG.info("convert to mp4 successfully, mp4 file path = {}", model.getCacheMp4Path());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleWithoutMp4();
                    }
                });
    }

    /**
     * Deletes any partial MP4 so that needDownloadfileTipsShow and later playback do not treat it
     * as valid, then resets the status so the user can download again.
     */
    private void handleWithoutMp4() {
        FileUtils.safeDelete(model.getCacheMp4Path());
        LOG.warn("fail to convert to mp4");
        model.mEventStatus.set(EventStatus.NEED_DOWNLOAD);
    }


    /**
     * Unsubscribes first, then clears the controller callback so a late onCloudStorageRequestDone
     * cannot start a conversion for this presenter, then cancels the controller's task.
     */
    public void destroy() {
        RxJavaUtils.unsubscribe(converterSubscription);
        RxJavaUtils.unsubscribe(cloudStorageDownloadSubscription);
        if (cloudStorageController != null) {
            cloudStorageController.setCallback(null,null);
            cloudStorageController.cancel();
        }

    }

    private final CloudStorageController.Callback cloudStorageControllerCallback = new CloudStorageController.Callback() {
        @Override
        public void onCloudStorageRequestStart() {
        }

        @Override
        public void onCloudStorageRequestDone(List<String> nvt3files) {
            // The files are converted on convertToMP4's own schedulers, whatever thread the
            // controller calls back on.
            convertToMP4(nvt3files);
        }

        @Override
        public void onCloudStorageRequestError(CloudStorageController.CloudStorageCtrlErr error) {
            LOG.info("cloud-storage: error: {}", error);
            // A controller error resets the status so downloadAndPlay can try again.
            model.mEventStatus.set(EventStatus.NEED_DOWNLOAD);
        }
    };
}
