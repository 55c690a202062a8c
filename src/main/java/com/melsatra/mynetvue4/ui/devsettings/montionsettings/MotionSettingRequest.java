/*
 * Pushes an edited device function setting to the device through DeviceManager off the main
 * thread, and drives the surrounding dialogs from the result. Callers such as MotionTimePresenter
 * first clone the current setting with copySettingObj, set the field they change on the clone, and
 * pass it to sendMotionSetting. The request runs on the io scheduler while the progress dialog is
 * shown at subscription. Success and error handlers both run on the main thread and dismiss the
 * progress dialog. Success then closes the input dialog, shows the success dialog and may finish
 * the activity; an error is handed to ExceptionUtils.
 */
package com.melsatra.mynetvue4.ui.devsettings.montionsettings;

import com.melsatra.client.api.DeviceManager;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.utils.ExceptionUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceFunctionSetting;

import java.util.concurrent.Callable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MotionSettingRequest {

    public static final Logger                      LOG                  = LoggerFactory.getLogger(MotionSettingRequest.class.getSimpleName());

    /**
     * Returns a clone of the setting. It returns null when the input is null, or when clone throws
     * CloneNotSupportedException after that stack trace is printed, so callers get null back in
     * both cases.
     */
    public static NVLocalDeviceFunctionSetting copySettingObj(NVLocalDeviceFunctionSetting setting) {
        if (setting == null)
            return null;
        try {
            return (NVLocalDeviceFunctionSetting) setting.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void sendMotionSetting(final NVLocalDeviceFunctionSetting newSetting,
                            final long deviceId,
                            final String endPoint,
                            final DeviceManager manager,
                            final NVDialogFragment progressDialog,
                            final BaseActivity activity,
                            final NVDialogFragment inputDialog,
                            final NVDialogFragment successDialog,
                            final boolean isActivityFinish) {

        // fromCallable defers the blocking setFunctionSetting call until subscription, and any
        // exception it throws goes to the error handler below instead of propagating to the
        // caller.
        Observable.fromCallable(
                new Callable<Void>() {
                    @Override
                    public Void call() throws Exception {
                        manager.setFunctionSetting(newSetting, deviceId, endPoint);
                        // Void has no value but null, and RxJava 1 accepts a null item, so the
                        // success handler still gets exactly one call.
                        return null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // doOnSubscribe sits after subscribeOn, so this runs on the thread that
                        // calls subscribe, the caller's thread, not on the io scheduler.
                        DialogUtils.showDialogFragment(activity, progressDialog);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // observeOn puts this on the main thread. The progress dialog is dismissed
                        // first on both the success and error paths, so it does not outlive the
                        // request.
                        DialogUtils.dismissDialog(activity, progressDialog);
                        // The input and success dialogs are optional; the shorter overload passes
                        // null for both.
                        if (inputDialog != null)
                            inputDialog.dismiss();
                        if (successDialog != null)
                            DialogUtils.showDialogFragment(activity, successDialog,"scuess dialog");
                        // Finishing comes last, after the dialog calls that use the activity.
                        if (isActivityFinish)
                            activity.finish();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        DialogUtils.dismissDialog(activity, progressDialog);
                        // On failure the input dialog stays open and the activity is not finished,
                        // whatever isActivityFinish says.
                        ExceptionUtils.handleException(activity, throwable, true);
                    }
                });
    }

    /**
     * Form with no input or success dialog: on success only the progress dialog is dismissed, and
     * the activity is finished if asked.
     */
    public static void sendMotionSetting(final NVLocalDeviceFunctionSetting newSetting,
                            final long deviceId,
                            final String endPoint,
                            final DeviceManager manager,
                            final NVDialogFragment progressDialog,
                            final BaseActivity activity,
                            final boolean isActivityFinish) {
        sendMotionSetting(newSetting, deviceId, endPoint, manager, progressDialog, activity, null, null, isActivityFinish);
    }
}
