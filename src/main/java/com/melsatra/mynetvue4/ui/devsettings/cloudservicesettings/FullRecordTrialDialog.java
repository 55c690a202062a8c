/*
 * Offers and starts a full-record service trial, and prompts a purchase when the service is
 * expiring or has expired. needShow gates the trial offer. show opens a confirm dialog whose
 * confirm runs DeviceManager.startFullRecordService on an IO thread behind a progress dialog, then
 * shows a result dialog that forwards its button to the caller. showToBuy instead opens
 * CloudInfoActivity for the FULL_RECORD service. The latest dialogs are kept in fields shared by
 * these calls.
 */
package com.melsatra.mynetvue4.ui.devsettings.cloudservicesettings;

import com.melsatra.client.api.DeviceManager;
import com.melsatra.clientj.webapi.NVRestFactory;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.utils.ExceptionUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;
import com.renviza.android.client.enums.PAY_SERVICE;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;
import com.renviza.android.common.webapi.pojo.device.NVFullRecordServiceInfo;

import java.util.concurrent.Callable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class FullRecordTrialDialog {
    private static final Logger LOG = LoggerFactory.getLogger(FullRecordTrialDialog.class.getSimpleName());
    NVDialogFragment            infoDialog;
    NVDialogFragment            progressDialog;

    /**
     * True only when the service reports ableToTrial and the signed-in user's ID equals the
     * device's owner ID. Both arguments are dereferenced, so neither may be null.
     */
    public static boolean needShow(NVFullRecordServiceInfo info, NVLocalDeviceNode deviceNode) {
        return info.ableToTrial && deviceNode.ownerID == NVRestFactory.getKeyManager().getUserCredential().userID;
    }

    public void show(final BaseActivity activity, final DeviceManager manager, final String webEndpoint,
                     final long deviceID, NVDialogFragment.PositiveButtonClickListener successPositiveBtnListener) {

        // The message is filled with the fixed value 14 and the cloud_service_724 string.
        infoDialog = NVDialogFragment.newInstance(activity, activity.getString(R.string.cloud_service_trial, "14", activity.getString(R.string.cloud_service_724)))
            .setPositiveBtn(R.string.form_confirm, new NVDialogFragment.PositiveButtonClickListener() {
                @Override
                public void onClick() {
                    cloudStartRequest(activity, manager, webEndpoint, deviceID, infoDialog, successPositiveBtnListener);
                }
            }).setNegativeBtn(R.string.cancel_str, null);

        DialogUtils.showDialogFragment(activity, infoDialog, "7x24ServiceInfo");
    }

    /**
     * fullRecordExpire picks the message: 5 gives the remaining-count text containing "5", while 0
     * or any negative value gives the expired text. The same value is passed on to
     * CloudInfoActivity.
     */
    public void showToBuy(final BaseActivity activity, final NVLocalDeviceNode node, final int fullRecordExpire) {
        infoDialog = NVDialogFragment
            .newInstance(activity, fullRecordExpire > 0 ? activity.getString(R.string.cloud_info_724_day_str, String.valueOf(fullRecordExpire)) : activity.getString(R.string.cloud_info_724_day_expired))
            .setPositiveBtn(R.string.place_order, new NVDialogFragment.PositiveButtonClickListener() {
                @Override
                public void onClick() {
                    CloudInfoActivity.start(activity, node, PAY_SERVICE.FULL_RECORD, fullRecordExpire);
                }
            }).setNegativeBtn(R.string.cancel_str, null);

        DialogUtils.showDialogFragment(activity, infoDialog, "gotoBuy7x24");
    }

    private void cloudStartRequest(final BaseActivity activity, final DeviceManager manager, final String webEndpoint,
                                   final long deviceId, final NVDialogFragment fragment, final NVDialogFragment.PositiveButtonClickListener positiveBtnListener) {
        // The start call runs on an IO thread. doOnSubscribe after subscribeOn runs on the
        // subscribing UI thread, so the progress dialog appears first and is dismissed on the main
        // thread in both outcomes.
        Observable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                manager.startFullRecordService(webEndpoint, deviceId);
                return null;
            }
        }).subscribeOn(Schedulers.io()).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                progressDialog = NVDialogFragment.newProgressDialog(activity);
                DialogUtils.showDialogFragment(activity, progressDialog);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void s) {
                DialogUtils.dismissDialog(activity, progressDialog);
                // The caller's listener is attached to this dialog's button, so it runs only after
                // the user acknowledges the started trial. On failure it never runs, and
                // ExceptionUtils handles the error instead.
                DialogUtils.showDialogFragment(activity, NVDialogFragment.newInstance(activity, activity.getString(R.string.cloud_try_open))
                    .setPositiveBtn(R.string.dialog_got_it, positiveBtnListener));
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                DialogUtils.dismissDialog(activity, progressDialog);
                ExceptionUtils.handleException(activity, e);
            }
        });
    }
}
