/*
 * Redeems a service coupon on the device the user picked, and loads the user's owned devices for
 * the activity to list. Each operation wraps a blocking manager call in an RxJava callable that
 * runs on the io scheduler, then delivers its result or error to the main thread. There, the
 * result drives the activity's progress dialog, device list and refresh indicator. The coupon code
 * comes from the shared model and the device from the activity's current selection, so the
 * activity must expose a selection before a coupon is confirmed.
 */
package com.melsatra.mynetvue4.ui.promotion;

import android.view.View;

import com.melsatra.client.api.DeviceManager;
import com.melsatra.client.api.PaymentManager;
import com.melsatra.mynetvue4.utils.ExceptionUtils;
import com.melsatra.mynetvue4.utils.NVUtils;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;
import com.renviza.android.common.webapi.api.pojo.request.NVRestAPIGetDevicesRequest;

import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SelectCouponDevicePresenter {
    private SelectCouponDeviceActivity mActivity;
    private SelectCouponDeviceModel mModel;
    private DeviceManager mDeviceManager;
    private PaymentManager mPaymentManager;

    public SelectCouponDevicePresenter(SelectCouponDeviceActivity activity
            , SelectCouponDeviceModel model
            , DeviceManager deviceManager
            , PaymentManager paymentManager) {
        mActivity = activity;
        mModel = model;
        mDeviceManager = deviceManager;
        mPaymentManager = paymentManager;
    }

    /**
     * With no selected node, nothing runs and no feedback is shown; otherwise the selection is
     * read again on the io thread when the callable executes, and its serial number is sent with
     * the coupon code.
     */
    public void confirmUseServiceCoupon(View v) {

        if(mActivity.getSelectedNode() != null) {
            Observable.fromCallable(new Callable<Boolean>() {
                @Override
                public Boolean call() throws Exception {
                    // The returned true only signals completion; any exception thrown by
                    // useServiceCoupon skips the success action and reaches the error action
                    // instead.
                    mPaymentManager.useServiceCoupon(mModel.mCouponCode, mActivity.getSelectedNode().serialNumber);
                    return true;
                }
            }).subscribeOn(Schedulers.io())
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            // Because this sits after subscribeOn, it runs on the thread that
                            // calls subscribe, so the progress shows before the io work begins.
                            mActivity.showProgress();
                        }
                    }).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean result) {
                            // The progress is dismissed in both the success and the error path, so
                            // it never stays on screen after the call ends.
                            mActivity.dismissProgress();
                            mActivity.showSuccessTips();
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            mActivity.dismissProgress();
                            ExceptionUtils.handleException(mActivity, throwable);
                        }
                    });
        }

    }

    /**
     * Fetches the owned devices synchronously on the io thread and converts them to cloud nodes;
     * completeRefresh runs on success and on failure alike, so the pull-to-refresh state always
     * ends.
     */
    public void refreshOwnDeviceList() {
        Observable.fromCallable(new Callable<List<NVLocalDeviceNode>>() {
            @Override
            public List<NVLocalDeviceNode> call() throws Exception {
                return NVUtils.getCloudNodeList(mDeviceManager.getListSync(NVRestAPIGetDevicesRequest.NVGetDevicesCallType.owned));
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<NVLocalDeviceNode>>() {
                    @Override
                    public void call(List<NVLocalDeviceNode> nvLocalDeviceNodes) {
                        // The list is set before the refresh is marked complete, so the indicator
                        // stops only once the new nodes are in place.
                        mActivity.setNodeList(nvLocalDeviceNodes);
                        mActivity.completeRefresh();
                    }

                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ExceptionUtils.handleException(mActivity, throwable);
                        mActivity.completeRefresh();
                    }
                });
    }
}
