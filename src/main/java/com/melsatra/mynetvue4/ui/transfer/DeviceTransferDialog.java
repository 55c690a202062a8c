/*
 * Walks the user through a device-ID update with dialogs. show opens a tips dialog, and its
 * confirm button starts the update request. While the request runs a progress dialog is shown. On
 * success the progress and tips dialogs close and a success dialog appears whose button runs the
 * caller's listener. On failure only the progress dialog closes and the error is handled, leaving
 * the tips dialog open so the user can press it again.
 */
package com.melsatra.mynetvue4.ui.transfer;

import com.melsatra.clientj.webapi.NVRestFactory;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.utils.ExceptionUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;

import java.util.concurrent.Callable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class DeviceTransferDialog {

    private Logger LOG = LoggerFactory.getLogger(DeviceTransferDialog.class);
    BaseActivity mActivity;
    /**
     * The infoDialog field is read inside its own button callback, so it must be assigned before
     * the user can press the button. The progressDialog field is replaced on each request.
     */
    NVDialogFragment infoDialog, progressDialog;

    public DeviceTransferDialog(BaseActivity activity) {
        mActivity = activity;
    }

    public void show(final BaseActivity activity, final long deviceid, final NVDialogFragment.PositiveButtonClickListener successPositiveBtnListener) {
        infoDialog = NVDialogFragment.newInstance(activity
                , activity.getString(R.string.transfer_device_tips))
                .setPositiveBtn(R.string.dialog_got_it, new NVDialogFragment.PositiveButtonClickListener() {
                    @Override
                    public void onClick() {
                        // Passes the tips dialog along so the success path can close it.
                        requestDeviceTranserfer(activity, deviceid, infoDialog, successPositiveBtnListener);
                    }
                });
        DialogUtils.showDialogFragment(activity, infoDialog, "dialog info");
    }

    private void requestDeviceTranserfer(final BaseActivity activity, final long deviceId
            , final NVDialogFragment dialog, final NVDialogFragment.PositiveButtonClickListener positiveBtnListener){
        Observable.fromCallable(new Callable<Void>(){
            @Override
            public Void call() throws Exception {
                NVRestFactory.getRestClient().updateDeviceID(deviceId);
                return null;
            }
        })
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // doOnSubscribe comes after subscribeOn, so this runs on the subscribing
                        // thread (the button click), not on IO. The progress dialog therefore
                        // appears before the network call starts.
                        progressDialog = NVDialogFragment.newProgressDialog(activity);
                        DialogUtils.showDialogFragment(activity, progressDialog);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        DialogUtils.dismissDialog(activity, progressDialog);
                        // Closes the tips dialog only on success. The caller's listener is
                        // attached to the new success dialog's button, so it runs only when the
                        // user confirms that dialog.
                        DialogUtils.dismissDialog(activity, dialog);
                        DialogUtils.showDialogFragment(activity, NVDialogFragment
                                .newInstance(activity, activity.getString(R.string.transfer_device_success))
                                .setPositiveBtn(R.string.dialog_got_it, positiveBtnListener));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Only the progress dialog is closed here; the tips dialog stays open so
                        // the user can retry.
                        DialogUtils.dismissDialog(activity, progressDialog);
                        ExceptionUtils.handleException(activity, throwable);
                    }
                });
    }
}
