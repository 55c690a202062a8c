/*
 * Screen that shows and toggles a device's motion-call switch. onCreate binds the layout, reads
 * the device node from saved state or the launching intent, and builds the model and presenter
 * that the binding hands to the layout. Each onStart asks the presenter to fetch the device's PNS
 * setting again, and back presses go to the presenter, which finishes the activity. The
 * DeviceManager comes from the user component in setupComponent.
 */
package com.melsatra.mynetvue4.ui.devsettings.motioncall.phoneswitch;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.melsatra.client.api.DeviceManager;
import com.melsatra.mynetvue4.MotionPhoneSwitchBinding;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.router.IntentBuilder;
import com.melsatra.mynetvue4.utils.ActivityUtils;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MotionPhoneSwitchActivity extends BaseActivity {
    private static final Logger LOG = LoggerFactory.getLogger(MotionPhoneSwitchActivity.class.getSimpleName());
    @Inject
    DeviceManager deviceSettingManager;

    private MotionPhoneSwitchBinding mBinding;
    private MotionPhoneSwitchModel mModel;
    private MotionPhoneSwitchPresenter mPresenter;
    private NVLocalDeviceNode deviceNode;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBinding(savedInstanceState);
    }

    private void initBinding(Bundle savedInstanceState) {
        mBinding = ActivityUtils.setContentViewWithBinding(MotionPhoneSwitchActivity.this, R.layout.activity_motion_phone_switch);
        // A failed parse is only printed; deviceNode stays null and the model is still built with
        // it.
        try {
            deviceNode = new ExtrasParser(savedInstanceState, getIntent()).deviceNode();
        } catch (Exception e) {
            e.printStackTrace();
        }
        mModel = new MotionPhoneSwitchModel(deviceNode);
        // The presenter keeps the DeviceManager value it reads here, so injection through
        // setupComponent has to have happened before this line.
        mPresenter = new MotionPhoneSwitchPresenter(this, mModel, deviceSettingManager);
        mBinding.setPresenter(mPresenter);
        mBinding.setModel(mModel);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mPresenter != null) {
            // Runs on every return to the foreground, so the setting is fetched again after coming
            // back from the time screen started by the presenter.
            mPresenter.getMotionSetting();
        }
    }

    public static void start(Context context, NVLocalDeviceNode node) {
        new IntentBuilder(context, MotionPhoneSwitchActivity.class)
                .deviceNode(node)
                .start(context);
    }

    @Override
    protected void setupComponent() {
        NVApplication.get(this).getUserComponent().inject(this);
    }

    @Override
    public void onBackPressed() {
        if (mPresenter != null) {
            mPresenter.pressBack();
        } else {
            super.onBackPressed();
        }
    }
}
