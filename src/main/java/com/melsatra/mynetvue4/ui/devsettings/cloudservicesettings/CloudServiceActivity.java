/*
 * Screen for buying a cloud service for one device. It recovers the device node from saved state
 * or the launching intent, inflates a data-bound layout, and hands the binding, the injected
 * PaymentManager and the node to a CloudServicePressenter, which drives every interaction. The
 * node is written back into the bundle on save so a recreated activity finds it again. start() is
 * the entry point that packs the node into the intent.
 */
package com.melsatra.mynetvue4.ui.devsettings.cloudservicesettings;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.melsatra.client.api.PaymentManager;
import com.melsatra.mynetvue4.CloudServiceBinding;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.router.InstanceStateSaver;
import com.melsatra.mynetvue4.router.IntentBuilder;
import com.melsatra.mynetvue4.utils.ActivityUtils;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;

import javax.inject.Inject;

public class CloudServiceActivity extends BaseActivity {

    /**
     * Filled by setupComponent through the user component. It has to be set before initBinding
     * runs, because the presenter keeps whatever value it receives.
     */
    @Inject
    PaymentManager payManager;
    NVLocalDeviceNode deviceNode;
    private CloudServiceBinding mBinding;
    private CloudServicePressenter mPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // A parse failure is only printed, and deviceNode then stays null when it is passed to
            // the presenter.
            deviceNode = new ExtrasParser(savedInstanceState, getIntent()).deviceNode();
        } catch (Exception e) {
            e.printStackTrace();
        }
        initBinding();
    }

    private void initBinding () {
        mBinding = ActivityUtils.setContentViewWithBinding(this,R.layout.activity_cloud_service);
        mPresenter = new CloudServicePressenter(this,mBinding,payManager, deviceNode);
        mBinding.setPresenter(mPresenter);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(new InstanceStateSaver(outState).deviceNode(deviceNode).saved());
    }

    public static void start(Context context, NVLocalDeviceNode device){
        new IntentBuilder(context, CloudServiceActivity.class)
                .deviceNode(device)
                .start(context);
    }

    @Override
    protected void setupComponent() {
        NVApplication.get(this).getUserComponent().inject(this);
    }
}
