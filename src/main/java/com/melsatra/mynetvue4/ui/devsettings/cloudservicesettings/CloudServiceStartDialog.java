/*
 * Offers a cloud-service trial to the device owner and starts it on request. needShow decides
 * whether to offer it. show displays a confirm/cancel dialog whose confirm button runs
 * cloudStartRequest, which calls DeviceManager.startCloudService on an IO thread behind a progress
 * dialog and then shows a result dialog that forwards its button to the caller's listener. Both
 * dialogs are held in fields, so one instance tracks the dialogs of its latest show call.
 */
package com.melsatra.mynetvue4.ui.devsettings.cloudservicesettings;

import com.melsatra.client.api.DeviceManager;
import com.melsatra.clientj.webapi.NVRestFactory;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.utils.ExceptionUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;
import com.renviza.android.common.webapi.pojo.device.NVServiceInfo;

import java.util.concurrent.Callable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class CloudServiceStartDialog {
    private static final Logger LOG = LoggerFactory.getLogger(CloudServiceStartDialog.class.getSimpleName());
    NVDialogFragment            infoDialog;
    NVDialogFragment            progressDialog;

    /**
     * True only when the trial has not started yet and the signed-in user's ID equals the device's
     * owner ID. Both info and deviceNode are dereferenced, so neither may be null.
     */
    public static boolean needShow(NVServiceInfo info, NVLocalDeviceNode deviceNode) {
        return !info.trialStart && deviceNode.ownerID == NVRestFactory.getKeyManager().getUserCredential().userID;
    }

    /**
     * Shows the same dialog as the endpoint variant, but the request is sent with a null endpoint.
     */
    @Deprecated
    public void show(final BaseActivity activity, final DeviceManager manager,
                     final long deviceid, NVDialogFragment.PositiveButtonClickListener successPositiveBtnListener) {

        // The trial text is formatted with the fixed value 30 and the cloud_service_ring string.
        infoDialog = NVDialogFragment.newInstance(activity,
                activity.getString(R.string.cloud_service_trial, "30", activity.getString(R.string.cloud_service_ring)))
            .setPositiveBtn(R.string.form_confirm, new NVDialogFragment.PositiveButtonClickListener() {
                @Override
                public void onClick() {
                    cloudStartRequest(null, activity, manager, deviceid, infoDialog, successPositiveBtnListener);
                }
            }).setNegativeBtn(R.string.cancel_str, null);

        DialogUtils.showDialogFragment(activity, infoDialog, "cloud info");
    }

    /**
     * The endpoint is captured by the confirm listener and used only when the user confirms. The
     * cancel button has no listener, so no request is sent from it.
     */
    public void show(final String webEndpoint, final BaseActivity activity, final DeviceManager manager,
                     final long deviceid, NVDialogFragment.PositiveButtonClickListener successPositiveBtnListener) {

        infoDialog = NVDialogFragment.newInstance(activity,
                activity.getString(R.string.cloud_service_trial, "30", activity.getString(R.string.cloud_service_ring)))
            .setPositiveBtn(R.string.form_confirm, new NVDialogFragment.PositiveButtonClickListener() {
                @Override
                public void onClick() {
                    cloudStartRequest(webEndpoint, activity, manager, deviceid, infoDialog, successPositiveBtnListener);
                }
            }).setNegativeBtn(R.string.cancel_str, null);

        DialogUtils.showDialogFragment(activity, infoDialog, "cloud info");
    }

    private void cloudStartRequest(final String endpoint, final BaseActivity activity, final DeviceManager manager,
                                   final long deviceId, final NVDialogFragment fragment, final NVDialogFragment.PositiveButtonClickListener positiveBtnListener) {
        // doOnSubscribe follows subscribeOn, so the progress dialog is shown on the subscribing UI
        // thread before the IO call starts. The result is observed on the main thread, where the
        // dialog is dismissed in both outcomes.
        Observable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                manager.startCloudService(endpoint, deviceId);
                return null;
            }
        }).subscribeOn(Schedulers.io())
            .doOnSubscribe(new Action0() {
                @Override
                public void call() {
                    progressDialog = NVDialogFragment.newProgressDialog(activity);
                    DialogUtils.showDialogFragment(activity, progressDialog);
                }
            })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Action1<Void>() {
                @Override
                public void call(Void s) {
                    DialogUtils.dismissDialog(activity, progressDialog);
                    // The caller's listener is attached to the success dialog's button, so it
                    // fires only after the user acknowledges the started trial.
                    DialogUtils.showDialogFragment(activity, NVDialogFragment.newInstance(activity, activity.getString(R.string.cloud_try_open)).setPositiveBtn(R.string.dialog_got_it, positiveBtnListener));
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable e) {
                    DialogUtils.dismissDialog(activity, progressDialog);
                    // Failures are passed to ExceptionUtils with the activity, and the caller's
                    // listener never runs in that case.
                    ExceptionUtils.handleException(activity, e);
                }
            });
    }
}
