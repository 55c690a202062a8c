/*
 * Lets the user pick a motion-detection sensitivity on a stepped seek bar and hands the choice to
 * the presenter when the screen is left. The original setting, device node and instance key come
 * from intent extras or saved state and are parsed into a MotionSensitivityModel that the activity
 * and MotionSensitivityPresenter share. The bar converts between its step positions and a
 * sensitivity percentage in both directions. On back, the presenter either finishes the screen or
 * sends the changed setting. The instance key is read before injection so the right MediaComponent
 * can be found.
 */
package com.melsatra.mynetvue4.ui.devsettings.montionsettings;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.melsatra.client.api.DeviceManager;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.component.MediaComponent;
import com.melsatra.mynetvue4.databinding.MotionSensitivityActivityBinding;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.router.InstanceStateSaver;
import com.melsatra.mynetvue4.router.IntentBuilder;
import com.melsatra.mynetvue4.utils.ActivityUtils;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.view.TimeSetSeekBar;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceFunctionSetting;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MotionSensitivityActivity extends BaseActivity {

    public static final Logger LOG = LoggerFactory.getLogger(MotionSensitivityActivity.class.getSimpleName());

    @Inject DeviceManager  deviceSettingManager;
    private MotionSensitivityActivityBinding mBinding;
    @Inject NVLocalDeviceNode deviceNode;
    @Inject Long instanceKey;

    private String[] textArray;
    private MotionSensitivityModel mModel;
    private MotionSensitivityPresenter mPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LOG.info("after injected: instanceKey={}", instanceKey);
        initBinding(savedInstanceState);
    }

    /**
     * Parsing must come first. The layout is only set and the bar only built once an origin
     * setting exists; otherwise a missing-data dialog is shown and the screen gets no content
     * view.
     */
    private void initBinding(Bundle bundle) {
        initPresenterAndModel(bundle);
        if(isOriginSettingNull())
            return;
        initSensitivityBar();
    }

    private boolean isOriginSettingNull() {
        if(mModel == null || mModel.mOriginSetting == null){
            DialogUtils.showMissNecessaryDataDialog(this);
            return true;
        }
        return false;
    }

    /**
     * Model and presenter are created before parsing, so mPresenter exists for onBackPressed even
     * when parsing fails. Any exception thrown while parsing is printed and swallowed, which can
     * leave mOriginSetting null; isOriginSettingNull then reports that.
     */
    private void initPresenterAndModel(Bundle bundle) {
        mModel = new MotionSensitivityModel();
        mPresenter = new MotionSensitivityPresenter(this, mModel, deviceSettingManager);

        try {
            ExtrasParser parser = new ExtrasParser(bundle, getIntent());
            mModel.mOriginSetting = parser.motionSetting();
            if(mModel.mOriginSetting == null)
                return;
            // -1 means no sensitivity was saved, fall back to the device setting
            int motionSensitivity = parser.motionSensitivity();
            // A saved-state value wins over the device's value, so a sensitivity the user moved
            // before the activity was recreated is kept.
            if(motionSensitivity != -1)
                mModel.mSensitivity = motionSensitivity;
            else
                mModel.mSensitivity = mModel.mOriginSetting.sensitivity;

            // An injected node takes priority; the extras are consulted only when injection left
            // the field null.
            if(deviceNode == null)
                deviceNode = parser.deviceNode();
            mModel.mNode = deviceNode;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initSensitivityBar() {
        mBinding = ActivityUtils.setContentViewWithBinding(this, R.layout.motion_sensitivity_activity);
        textArray = this.getResources().getStringArray(R.array.motion_sensitivity_level);
        final int level= mBinding.sensitivityBar.getLength();
        // Maps the stored percentage to a bar step with integer arithmetic: sensitivity 50 on a
        // bar of length 4 gives 50*4/100 = 2. textArray is indexed by this position, so the string
        // array needs an entry for every step.
        int position = Math.round(mModel.mSensitivity * level / 100);
        mBinding.startTv.setText(textArray[position]);
        mBinding.sensitivityBar.setPosition(position);

        mBinding.sensitivityBar.setPositionChangeListener(new TimeSetSeekBar.OnSetPositionChangeListener() {
            @Override
            public void onPositionChange(int position) {
                // The inverse mapping from step to percentage: position 3 of 4 gives 300/4 = 75.
                // Position 0 would give 0, which is raised to 1 so the stored sensitivity is never
                // zero.
                int sensitivity = 100 * position / level;
                mModel.mSensitivity = sensitivity == 0 ? 1 : sensitivity;
                mBinding.startTv.setText(textArray[position]);
            }
        });
    }

    /**
     * Packs the node, instance key and setting into the intent extras that initPresenterAndModel
     * and preSetupComponent read back.
     */
    public static void start(Context context, NVLocalDeviceNode node, long instanceKey, NVLocalDeviceFunctionSetting setting){
        new IntentBuilder(context, MotionSensitivityActivity.class)
                .deviceNode(node)
                .deviceControllerKey(instanceKey)
                .motionSetting(setting)
                .start(context);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stores the current, possibly moved, sensitivity along with the rest, so a recreated
        // activity restores the user's choice instead of the device value.
        outState = new InstanceStateSaver(outState)
                .deviceNode(mModel.mNode)
                .motionSensitivity(mModel.mSensitivity)
                .motionSetting(mModel.mOriginSetting)
                .deviceControllerKey(instanceKey)
                .saved();
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void preSetupComponent(@Nullable Bundle savedInstanceState) {
        try {
            // setupComponent looks up the MediaComponent by instanceKey, so the key is taken from
            // saved state or extras here, before injection can supply it.
            this.instanceKey = new ExtrasParser(savedInstanceState, getIntent()).deviceControllerKey();
            LOG.info("preSetupComponent: instanceKey={}", this.instanceKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void setupComponent() {
        // When no component exists for the key nothing is injected, and deviceSettingManager and
        // the injected node stay null.
        MediaComponent mediaComponent = NVApplication.get(this).getMediaComponent(instanceKey);
        if(mediaComponent == null)
            LOG.error("setupComponent failed for key={}", instanceKey);
        else
            mediaComponent.inject(this);
    }

    /**
     * Back is routed through the presenter so that a changed sensitivity is sent instead of the
     * screen simply closing.
     */
    @Override public void onBackPressed() {
        if(mPresenter != null)
            mPresenter.pressBack();
        else
            super.onBackPressed();
    }

    /**
     * Takes a View so it can serve as a click handler; it gives the on-screen back control the
     * same behaviour as the system back key.
     */
    public void backClick(View view) {
        onBackPressed();
    }
}
