/*
 * Sends a complete function setting to the device on an io thread and reports the outcome on the
 * main thread through dialogs the caller supplies. The manual timer dialog and the motion timer
 * screen both use it. They differ only in which optional dialogs they pass and in whether the
 * calling activity should finish with the new setting as its result.
 */
package com.melsatra.mynetvue4.ui.devsettings.lightsetting;

import com.melsatra.client.api.DeviceManager;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.router.IntentBuilder;
import com.melsatra.mynetvue4.ui.devsettings.montionsettings.MotionSettingRequest;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.utils.ExceptionUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceFunctionSetting;

import java.util.concurrent.Callable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class LightSetRequest extends MotionSettingRequest {

    public static void sendLightSetting(NVLocalDeviceFunctionSetting newSetting, long deviceId, String endPoint, DeviceManager manager, NVDialogFragment progressDialog , BaseActivity activity, NVDialogFragment inputFragment, NVDialogFragment scuessDialog, boolean isDismissActivityResult){

        Observable.fromCallable(new Callable<Void>() {

            @Override
            public Void call() throws Exception {
                // The call returns nothing useful, so the stream emits null only to signal
                // success.
                manager.setFunctionSetting(newSetting, deviceId, endPoint);
                return null;
            }
        }).subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Shown when the subscription starts, on the subscribing thread, before
                        // the io work begins.
                        DialogUtils.showDialogFragment(activity, progressDialog, "set funtion");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        DialogUtils.dismissDialog(activity, progressDialog);
                        // A null input dialog or success dialog is simply skipped, which lets
                        // callers opt out of either.
                        if(inputFragment != null) {
                            inputFragment.dismiss();
                        }
                        if(scuessDialog != null){
                            DialogUtils.showDialogFragment(activity, scuessDialog, "scuess dialog");
                        }
                        // Returns the sent setting to whoever called startForResult, under
                        // LIGHT_RESULT_CODE, and then closes the activity. If the send fails, this
                        // branch never runs and the activity stays open.
                        if(isDismissActivityResult){
                            new IntentBuilder(activity, LightSettingMotionActivity.class)
                                    .motionSetting(newSetting)
                                    .setResult(activity, LightSettingMotionActivity.LIGHT_RESULT_CODE);
                            activity.finish();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        DialogUtils.dismissDialog(activity, progressDialog);
                        ExceptionUtils.handleException(activity, throwable, true);
                    }
                });
    }
}
