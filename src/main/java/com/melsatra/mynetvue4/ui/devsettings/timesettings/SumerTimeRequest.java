/*
 * Turns the device's daylight-saving flag on or off by writing the whole function-setting object
 * back through DeviceManager on an io thread, with a progress dialog shown meanwhile. The only
 * member is a static method. The caller passes the setting object it fetched earlier, and that
 * object is changed in place before the write.
 */
package com.melsatra.mynetvue4.ui.devsettings.timesettings;

import com.melsatra.client.api.DeviceManager;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.ui.devsettings.montionsettings.MotionSettingRequest;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.utils.ExceptionUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceFunctionSetting;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;

import java.util.concurrent.Callable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SumerTimeRequest extends MotionSettingRequest {
    public static void sendSumerTimeSetting(final BaseActivity activity,
                                            final NVLocalDeviceFunctionSetting newSetting,
                                            final NVLocalDeviceNode node,
                                            final DeviceManager manager,
                                            final boolean isSummerTime) {
        // A null setting means it has not been fetched yet; nothing is sent and no dialog appears.
        if(newSetting == null) {
            return;
        }
        final NVDialogFragment progressDialog = NVDialogFragment.newProgressDialog(activity);
        // The change is made before the write and is kept even if the write fails, so the caller's
        // object already holds the new value.
        newSetting.isSummerTime = isSummerTime;
        Observable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                // The full setting object is sent, not just the daylight flag, so any other fields
                // in it are written too.
                manager.setFunctionSetting(newSetting,node.deviceID,node.webEndpoint);
                return null;
            }
        }).subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        DialogUtils.showDialogFragment(activity,progressDialog,"set funtion");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        DialogUtils.dismissDialog(activity,progressDialog);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On failure the dialog closes and the error is reported, but isSummerTime
                        // is not restored.
                        DialogUtils.dismissDialog(activity,progressDialog);
                        ExceptionUtils.handleException(activity,throwable,true);
                    }
                });
    }
}
