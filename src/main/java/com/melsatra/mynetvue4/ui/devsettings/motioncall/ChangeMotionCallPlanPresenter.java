/*
 * Sends the chosen motion-call plan to the device service and drives the progress dialog around
 * that request. The work runs on the IO scheduler and results come back on the main thread. On
 * success the activity reports RESULT_OK and closes. On failure it stays open and the error is
 * handed to ExceptionUtils. mProgress is shared between showProgress and dismissProgress so the
 * same dialog is closed.
 */
package com.melsatra.mynetvue4.ui.devsettings.motioncall;

import android.app.Activity;
import android.view.View;

import com.melsatra.client.api.DeviceManager;
import com.melsatra.mynetvue4.ui.pay.MotionCallUtils;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.utils.ExceptionUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ChangeMotionCallPlanPresenter {

    private ChangeMotionCallPlanActivity mActivity;

    private ChangeMotionCallPlanModel mModel;
    private DeviceManager mDeviceManager;
    private NVDialogFragment mProgress;

    public ChangeMotionCallPlanPresenter(ChangeMotionCallPlanActivity activity,
                                         ChangeMotionCallPlanModel model,
                                         DeviceManager deviceManager) {
        mActivity = activity;
        mModel = model;
        mDeviceManager = deviceManager;
    }

    public void onChangePlanClick(View view) {
        // Passes the current autoCharge flag unchanged together with the newly selected plan
        // value.
        MotionCallUtils.getUpdateMotionCallServiceObservable(mDeviceManager,
                mModel.mNode.webEndpoint,
                mModel.mNode.deviceID,
                mModel.mServiceStatus.autoCharge,
                mModel.mServiceType.getValue())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showProgress();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        // The Boolean result is not inspected. Any success emission is treated as
                        // a completed change.
                        dismissProgress();
                        mActivity.setResult(Activity.RESULT_OK);
                        mActivity.finish();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        dismissProgress();
                        ExceptionUtils.handleException(mActivity, throwable);
                    }
                });
    }

    private void showProgress() {
        // Kept in a field so dismissProgress can close this exact instance.
        mProgress = NVDialogFragment.newProgressDialog(mActivity);
        DialogUtils.showDialogFragment(mActivity, mProgress, "progress");
    }

    private void dismissProgress() {
        DialogUtils.dismissDialog(mActivity, mProgress);
    }
}
