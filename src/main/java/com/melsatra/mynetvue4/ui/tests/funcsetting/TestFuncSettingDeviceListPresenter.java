/*
 * Loads the devices the user owns for the test device list. refreshOwnDeviceList runs a
 * synchronous device-manager query on an IO thread and converts the result into local device
 * nodes. On the main thread it then pushes those nodes to the activity. The activity's refresh
 * state is closed on both the success and the error path, so every refresh the activity starts is
 * also ended.
 */
package com.melsatra.mynetvue4.ui.tests.funcsetting;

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
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class TestFuncSettingDeviceListPresenter {

    private TestFuncSettingDeviceListActivity mActivity;
    private TestFuncSettingDeviceListModel mModel;
    private DeviceManager mDeviceManager;
    private PaymentManager mPaymentManager;

    public TestFuncSettingDeviceListPresenter(
            TestFuncSettingDeviceListActivity activity, TestFuncSettingDeviceListModel model,
            DeviceManager deviceManager, PaymentManager paymentManager) {
        this.mActivity = activity;
        this.mModel = model;
        this.mDeviceManager = deviceManager;
        this.mPaymentManager = paymentManager;
    }

    public void refreshOwnDeviceList() {
        Observable.fromCallable(new Callable<List<NVLocalDeviceNode>>() {
            @Override
            public List<NVLocalDeviceNode> call() throws Exception {
                // The blocking getListSync call is safe here only because subscribeOn moves this
                // callable onto the IO scheduler.
                return NVUtils.getCloudNodeList(mDeviceManager.getListSync(NVRestAPIGetDevicesRequest.NVGetDevicesCallType.owned));
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<NVLocalDeviceNode>>() {
                    @Override
                    public void call(List<NVLocalDeviceNode> nvLocalDeviceNodes) {
                        // The node list is set before completeRefresh, so the list is already
                        // filled when refreshing stops.
                        mActivity.setNodeList(nvLocalDeviceNodes);
                        mActivity.completeRefresh();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ExceptionUtils.handleException(mActivity, throwable);
                        // The error path also calls completeRefresh after the exception handler,
                        // so a failed load does not leave the refresh showing.
                        mActivity.completeRefresh();
                    }
                });
    }

}
