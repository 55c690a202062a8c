/*
 * Shows one device's motion-detection settings page, bound to a MotionSetModel and
 * MotionSetPresenter through data binding. The device node and DeviceManager come from the
 * MediaComponent found by the instance key, which is the only extra the screen needs and the only
 * value it saves. Capability flags are derived once from the node when the screen is created,
 * while the current setting is fetched again every time the activity starts.
 */
package com.melsatra.mynetvue4.ui.devsettings.montionsettings;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.melsatra.client.api.DeviceManager;
import com.melsatra.client.common.ability.DeviceType;
import com.melsatra.mynetvue4.MotionSetBinding;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.component.MediaComponent;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.router.InstanceStateSaver;
import com.melsatra.mynetvue4.router.IntentBuilder;
import com.melsatra.mynetvue4.utils.ActivityUtils;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MotionSetActivity extends BaseActivity {
    @Inject DeviceManager  deviceSettingManager;
    @Inject NVLocalDeviceNode deviceNode;
    @Inject Long instanceKey;
    private static final Logger LOG = LoggerFactory.getLogger(MotionSetActivity.class.getSimpleName());
    private MotionSetBinding mBinding;
    private MotionSetPresenter mPresenter;
    private MotionSetModel mModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LOG.info("after injected: instanceKey={}", instanceKey);
        initBinding();
    }

    private void initBinding() {
        // The layout is set before the node check so the missing-data dialog appears over the
        // screen. Without a node no model or presenter is made, so onStart fetches nothing.
        mBinding= ActivityUtils.setContentViewWithBinding(this, R.layout.activity_motion_set);
        if(deviceNode == null){
            DialogUtils.showMissNecessaryDataDialog(this);
            return;
        }
        mModel = new MotionSetModel(deviceNode, instanceKey);
        // Time scheduling is offered whenever DeviceType.isCameraII is false for the node's
        // firmware; zone and sensitivity support come from the node's ability value.
        mModel.setIsSupportTime(!DeviceType.isCameraII(deviceNode.currentFirmware));
        mModel.setIsSupportZone(DeviceType.canMDZoneSelect(deviceNode.ability));
        mModel.setIsSupportSensitivity(DeviceType.canSensitivitySet(deviceNode.ability));
        mPresenter = new MotionSetPresenter(this, mModel, deviceSettingManager);
        mBinding.setPresenter(mPresenter);
        mBinding.setModel(mModel);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Fetching on every start refreshes the page after returning from the time, zone or
        // sensitivity screens, which may have sent new settings.
        if(mPresenter != null)
            mPresenter.getMotionSetting();
    }

    public static void start(Context context, long instanceKey) {
        new IntentBuilder(context, MotionSetActivity.class)
                .deviceControllerKey(instanceKey)
                .start(context);
    }

    @Override
    protected void preSetupComponent(@Nullable Bundle savedInstanceState) {
        try {
            // The key must be known here because setupComponent uses it to pick the MediaComponent
            // that injects the node.
            this.instanceKey = new ExtrasParser(savedInstanceState, getIntent()).deviceControllerKey();
            LOG.info("preSetupComponent: instanceKey={}", this.instanceKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState = new InstanceStateSaver(outState)
                .deviceControllerKey(instanceKey)
                .saved();
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void setupComponent() {
        MediaComponent mediaComponent = NVApplication.get(this).getMediaComponent(instanceKey);
        if(mediaComponent == null)
            LOG.error("setupComponent failed for key={}", instanceKey);
        else
            mediaComponent.inject(this);
    }

    /**
     * With no presenter, which happens when the node was missing, back falls through to the
     * default behaviour.
     */
    @Override public void onBackPressed() {
        if(mPresenter != null)
            mPresenter.pressBack();
        else
            super.onBackPressed();
    }
}
