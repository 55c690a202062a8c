/*
 * Shows a device's motion call service package through a data-bound layout and lets the user act
 * on it. onCreate builds the model and presenter and fills the model from the intent or
 * saved-state extras. When no status was passed in, it then fetches one from the device. Status
 * from either path goes through setData, which stores it in the model and forces the bindings to
 * refresh. The presenter calls back into setData, so the two hold references to each other.
 */
package com.melsatra.mynetvue4.ui.devsettings.motioncall;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.melsatra.client.api.DeviceManager;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.databinding.ActivityMyMotionCallPackageBinding;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.router.IntentBuilder;
import com.melsatra.mynetvue4.ui.devsettings.motioncall.pojo.MotionCallConstant;
import com.melsatra.mynetvue4.utils.ActivityUtils;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebGetMotionCallServiceResponse;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MyMotionCallPackageActivity extends BaseActivity {

    public static final Logger LOG = LoggerFactory.getLogger(MyMotionCallPackageActivity.class.getSimpleName ());

    private ActivityMyMotionCallPackageBinding mBinding;
    private MyMotionCallPackageModel mModel;
    private MyMotionCallPackagePresenter mPresenter;

    @Inject
    DeviceManager deviceManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Order matters: initBinding creates mModel and mPresenter, which initData and checkData
        // both dereference. The presenter also keeps the deviceManager it is given there, so
        // injection must already have run.
        initBinding();
        initData(savedInstanceState);
        checkData();
    }

    private void checkData() {
        if (mModel.mDeviceNode == null) {
            DialogUtils.showMissNecessaryDataDialog(MyMotionCallPackageActivity.this);
        }

        // A fetch happens only when the extras carried no status, so a status passed to start is
        // shown without a round trip to the device.
        if (mModel.mServiceStatus.get() == null) {
            mPresenter.getMotionCallSetting();
        }
    }

    protected void setData (NVLocalWebGetMotionCallServiceResponse serviceStatus) {
        if (serviceStatus == null) {
            return;
        }

        mModel.setServiceStatus(this, serviceStatus);
        updateUi();
    }

    /**
     * ObservableField.set notifies only when the reference changes. This explicit notifyChange
     * makes bindings re-read the status even when the same object comes back, and it runs after
     * mServicePriceList, which has no notification of its own, has been assigned.
     */
    protected void updateUi (){
        mModel.mServiceStatus.notifyChange();
    }

    private void initBinding (){
        mModel = new MyMotionCallPackageModel();
        mPresenter = new MyMotionCallPackagePresenter(this, mModel, deviceManager);

        mBinding = ActivityUtils.setContentViewWithBinding(this, R.layout.activity_my_motion_call_package);
        mBinding.setPresenter (mPresenter);
        mBinding.setModel (mModel);
    }

    private void initData (Bundle savedInstanceState) {
        try {
            ExtrasParser parser = new ExtrasParser(savedInstanceState, getIntent());
            mModel.mDeviceNode = parser.deviceNode();
            setData(parser.motionCallServiceStatus());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Reload the service status after a successful purchase
        if (requestCode == MotionCallConstant.CHANGE_MOTION_CALL_PLAN_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            mPresenter.getMotionCallSetting();
        }
    }

    /**
     * Puts the node and status into the intent extras that initData reads back through
     * ExtrasParser.
     */
    public static void start (Context context, NVLocalDeviceNode deviceNode, NVLocalWebGetMotionCallServiceResponse serviceStatus){
        new IntentBuilder(context, MyMotionCallPackageActivity.class)
                .deviceNode(deviceNode)
                .motionCallServiceStatus(serviceStatus)
                .start(context);
    }

    public void onBackClick(View v) {
        finish();
    }

    @Override
    protected void setupComponent() {
        NVApplication.get(this)
                .getUserComponent()
                .inject(this);
    }
}
