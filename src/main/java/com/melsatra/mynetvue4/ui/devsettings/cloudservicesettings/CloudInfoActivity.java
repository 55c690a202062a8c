/*
 * Shows whether a device's cloud-record or full-record service is active and lets the user order
 * it. preSetupComponent reads the service kind, its matching expiry value and the device node from
 * saved state or the intent. onCreate then shows either a "days" text built from the expiry or an
 * expired text, and sets the description. The order button fetches prices on a background thread
 * behind a progress dialog. It then opens ThirdPartyPayActivity and finishes this screen. start,
 * preSetupComponent and onSaveInstanceState all choose the expiry key by service kind.
 */
package com.melsatra.mynetvue4.ui.devsettings.cloudservicesettings;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.melsatra.client.api.PaymentManager;
import com.melsatra.mynetvue4.CloudInfoBinding;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.router.InstanceStateSaver;
import com.melsatra.mynetvue4.router.IntentBuilder;
import com.melsatra.mynetvue4.ui.pay.ThirdPartyPayActivity;
import com.melsatra.mynetvue4.utils.ActivityUtils;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.utils.ExceptionUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;
import com.renviza.android.client.enums.PAY_SERVICE;
import com.renviza.android.client.enums.SERVICE_TYPE;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebGetServicePriceResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class CloudInfoActivity extends BaseActivity {

    public static final Logger LOG = LoggerFactory.getLogger(CloudInfoActivity.class.getSimpleName());
    private CloudInfoBinding mBinding;
    private BaseActivity mActivity;
    /**
     * True when the expiry value is positive, meaning the service is active.
     */
    boolean isOrder = false;
    @Inject
    PaymentManager paymentManager;
    private NVLocalDeviceNode mDeviceNode;
    private PAY_SERVICE mPayService;
    private int expire;
    private NVDialogFragment mProgress;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        mBinding = ActivityUtils.setContentViewWithBinding(this, R.layout.activity_cloud_info);
        // For example, an expiry of 30 checks the service indicator and formats "30" into the days
        // text, while 0 shows the expired text. Service kinds other than the two handled here
        // leave both texts unchanged.
        isOrder = expire > 0;
        mBinding.serviceBg.setChecked(isOrder);
        if (mPayService == PAY_SERVICE.FULL_RECORD) {
            mBinding.serviceInfo.setText(isOrder ? String.format(getString(R.string.cloud_info_724_day_str), "" + expire) : getString(R.string.cloud_info_724_day_expired));
            mBinding.cloudInfoTv.setText(R.string.description_724);
        } else if (mPayService == PAY_SERVICE.CLOUD_RECORD) {
            mBinding.serviceInfo.setText(isOrder ? String.format(getString(R.string.cloud_info_day_str), "" + expire) : getString(R.string.cloud_info_day_expired));
            mBinding.cloudInfoTv.setText(R.string.description_cloud);
        }

        mBinding.button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderNext();
            }
        });
    }

    /**
     * Requests prices for the month and year types of the current service kind. The callable runs
     * on the io scheduler. The subscriber opens the pay screen and finishes this activity only
     * when prices come back. A null or empty response is logged and the user stays here. Errors go
     * to ExceptionUtils, and the progress dialog is dismissed in every case.
     */
    public void orderNext() {
        Observable.fromCallable(new Callable<NVLocalWebGetServicePriceResponse>() {
            @Override
            public NVLocalWebGetServicePriceResponse call() throws Exception {
                List<SERVICE_TYPE> types = new ArrayList<>();
                if (mPayService == PAY_SERVICE.CLOUD_RECORD) {
                    types.add(SERVICE_TYPE.CLOUD_RECORD_MONTH);
                    types.add(SERVICE_TYPE.CLOUD_RECORD_YEAR);
                } else if (mPayService == PAY_SERVICE.FULL_RECORD) {
                    types.add(SERVICE_TYPE.FULL_RECORD_YEAR);
                    types.add(SERVICE_TYPE.FULL_ROCORD_MONTH);
                }
                // The endpoint and device ID come from the node read in preSetupComponent.
                return paymentManager.getServicePrice(mDeviceNode.webEndpoint, mDeviceNode.deviceID, types);
            }
        })
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Avoids stacking a second progress dialog when one is already visible.
                        if (mProgress == null || !mProgress.isVisible()) {
                            mProgress = NVDialogFragment.newProgressDialog(mActivity);
                            DialogUtils.showDialogFragment(mActivity, mProgress);
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NVLocalWebGetServicePriceResponse>() {
                    @Override
                    public void call(NVLocalWebGetServicePriceResponse response) {
                        DialogUtils.dismissDialog(mActivity, mProgress);
                        if (response != null && !response.servicePrices.isEmpty()) {
                            ThirdPartyPayActivity.start(CloudInfoActivity.this, mDeviceNode, mPayService, response.servicePrices);
                            mActivity.finish();
                        } else {
                            LOG.error("get service price response is null");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        DialogUtils.dismissDialog(mActivity, mProgress);
                        ExceptionUtils.handleException(mActivity, throwable);
                    }
                });
    }

    public void back(View view) {
        finish();
    }

    @Override
    protected void preSetupComponent(@Nullable Bundle savedInstanceState) {
        super.preSetupComponent(savedInstanceState);
        // If parsing throws, the trace is printed and the fields keep their defaults: null service
        // and node, and an expiry of 0.
        try {
            ExtrasParser parser = new ExtrasParser(savedInstanceState, getIntent());

            mPayService = parser.payService();
            if (mPayService == PAY_SERVICE.CLOUD_RECORD) {
                this.expire = parser.cloudServiceExpire();
            } else if (mPayService == PAY_SERVICE.FULL_RECORD) {
                this.expire = parser.fullRecordRecordExpire();
            }
            mDeviceNode = parser.deviceNode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void setupComponent() {
        // Fills paymentManager through the user component before orderNext can use it.
        NVApplication.get(this).getUserComponent().inject(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the node and the expiry under the key for the current service kind, mirroring how
        // preSetupComponent reads them back.
        if (mPayService == PAY_SERVICE.CLOUD_RECORD) {
            super.onSaveInstanceState(new InstanceStateSaver(outState).deviceNode(mDeviceNode).cloudServiceExpire(expire).saved());
        } else if (mPayService == PAY_SERVICE.FULL_RECORD) {
            super.onSaveInstanceState(new InstanceStateSaver(outState).deviceNode(mDeviceNode).fullRecordServiceExpire(expire).saved());
        }
    }

    /**
     * Launches the screen only for FULL_RECORD or CLOUD_RECORD, putting the expiry under that
     * kind's key. Other kinds start nothing.
     */
    public static void start(Activity activity, NVLocalDeviceNode node, PAY_SERVICE payService, int expire) {
        if (payService == PAY_SERVICE.FULL_RECORD) {
            new IntentBuilder(activity, CloudInfoActivity.class).deviceNode(node).fullRecordServiceExpire(expire).payService(payService).start(activity);
        } else if (payService == PAY_SERVICE.CLOUD_RECORD) {
            new IntentBuilder(activity, CloudInfoActivity.class).deviceNode(node).cloudServiceExpire(expire).payService(payService).start(activity);
        }
    }
}
