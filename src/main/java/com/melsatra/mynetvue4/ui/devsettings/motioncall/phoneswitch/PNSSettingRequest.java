/*
 * Sends a device's push-notification settings to the server off the main thread and shows the
 * given progress dialog while the call runs. The blocking manager call runs on the io scheduler.
 * Both outcomes arrive on the main thread, where the dialog is dismissed and then the activity is
 * either finished or shown the error.
 */
package com.melsatra.mynetvue4.ui.devsettings.motioncall.phoneswitch;

import com.melsatra.client.api.DeviceManager;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.ui.devsettings.montionsettings.MotionSettingRequest;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.utils.ExceptionUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;
import com.renviza.android.common.localweb.pojo.device.NVLocalDevicePNSSetting;

import java.util.concurrent.Callable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class PNSSettingRequest {
    public static final Logger LOG = LoggerFactory.getLogger(MotionSettingRequest.class.getSimpleName());

    /**
     * All six arguments are dereferenced inside the chain, so none may be null. isFinish decides
     * whether a successful save also closes the activity.
     */
    public static void sendPNSSetting(boolean isFinish, NVDialogFragment dialog, NVLocalDeviceNode deviceNode, DeviceManager manager, NVLocalDevicePNSSetting setting, BaseActivity activity) {

        Observable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                manager.setPNSSetting(deviceNode.webEndpoint, deviceNode.deviceID,
                        setting.mobileOn, setting.motionEvent, setting.bellEvent, setting.motionCall,setting.motionCallPeriod);
                // The callable only exists for its side effect. Its null result is passed on to
                // the success action, which ignores it.
                return null;
            }
        }).subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        DialogUtils.showDialogFragment(activity, dialog, "set progress");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        DialogUtils.dismissDialog(activity, dialog);
                        // The activity is finished only on success and only when asked; the
                        // failure path shows the error and never finishes it.
                        if (isFinish) {
                            activity.finish();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        DialogUtils.dismissDialog(activity, dialog);
                        ExceptionUtils.handleException(activity, throwable, true);
                    }
                });
    }
}
