/*
 * Screen for choosing the hours during which motion calls are active. It restores the device node,
 * the PNS setting and the start and stop hours from saved state or the launching intent, then
 * places the two TimeSetSeekBar controls. Next it wires their listeners to write positions back
 * into MotionPhoneTimeModel. The presenter reads those hours when sending or on back press, and
 * onSaveInstanceState stores them again so a recreated activity keeps the edits.
 */
package com.melsatra.mynetvue4.ui.devsettings.motioncall.phoneswitch;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.google.common.base.Throwables;
import com.melsatra.client.api.DeviceManager;
import com.melsatra.mynetvue4.MotionPhoneTimeBinding;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.router.InstanceStateSaver;
import com.melsatra.mynetvue4.router.IntentBuilder;
import com.melsatra.mynetvue4.utils.ActivityUtils;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.view.TimeSetSeekBar;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;
import com.renviza.android.common.localweb.pojo.device.NVLocalDevicePNSSetting;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MotionPhoneTimeActivity extends BaseActivity {
    public static final Logger LOG = LoggerFactory.getLogger(MotionPhoneTimeActivity.class.getSimpleName());

    @Inject
    DeviceManager deviceSettingManager;

    private MotionPhoneTimeBinding mBinding;
    private MotionPhoneTimeModel mModel;
    private MotionPhoneTimePresenter mPresenter;
    NVLocalDeviceNode deviceNode;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init(savedInstanceState);
        // Returning before initListener leaves the seek bars unwired, so moving them changes
        // nothing in the model.
        if (isOriginSettingNull()) return;

        initListener();
    }

    private boolean isOriginSettingNull() {
        if (mModel != null && mModel.mOriginSetting != null) {
            return false;
        }
        DialogUtils.showMissNecessaryDataDialog(this);
        return true;
    }

    private void init(Bundle savedInstanceState) {
        try {
            deviceNode = new ExtrasParser(savedInstanceState, getIntent()).deviceNode();
        } catch (Exception e) {
            e.printStackTrace();
        }
        mModel = new MotionPhoneTimeModel(deviceNode);
        mPresenter = new MotionPhoneTimePresenter(this, deviceSettingManager, mModel);
        mBinding = ActivityUtils.setContentViewWithBinding(this, R.layout.activity_motion_phone_time_set);
        mBinding.setPresenter(mPresenter);
        mBinding.setModel(mModel);
        try {
            // A second parser over the same sources supplies the setting and any saved hours. An
            // exception here is only printed and leaves the model partly filled.
            ExtrasParser parser = new ExtrasParser(savedInstanceState, getIntent());
            mModel.mOriginSetting = parser.getPNSSetting();
            // A -1 from either hour sends both through initTime; otherwise both restored values
            // are used as they are.
            if (parser.motionStartTime() == -1 || parser.motionStopTime() == -1) {
                initTime(mModel.mOriginSetting);
            } else {
                mModel.mStartTime.set(parser.motionStartTime());
                mModel.mStopTime.set(parser.motionStopTime());
            }
            // If initTime returned early, both bars sit at 0, the ObservableInt default.
            mBinding.timeSetStart.setPosition(mModel.mStartTime.get());
            mBinding.timeSetEnd.setPosition(mModel.mStopTime.get());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initTime(NVLocalDevicePNSSetting originSetting) {
        String timePeriod = originSetting.motionCallPeriod;
        // The period needs exactly one '-', as in "8:00-20:00". Null or any other shape leaves the
        // hours untouched.
        if (timePeriod == null || timePeriod.split("-").length != 2) {
            return;
        }
        LOG.info("timePeriod: {}", timePeriod);
        try {
            int fullDay = 24;
            // Only the hour before the first ':' is kept, so "8:30-20:45" gives start 8 and end
            // 20, and the minutes are dropped.
            int startTime = Integer.parseInt(timePeriod.split("-")[0].split(":")[0]);
            int endTime = Integer.parseInt(timePeriod.split("-")[1].split(":")[0]);
            // Equal hours are read as the whole day: "5:00-5:00" becomes 0 to 24 and the setting's
            // period is rewritten to "0:00-0:00", matching how the presenter sends a 0 to 24
            // choice.
            if (startTime == endTime) {
                endTime = fullDay;
                startTime = 0;
                mModel.mOriginSetting.motionCallPeriod = "0:00-0:00";
            }
            mModel.mStartTime.set(startTime);
            mModel.mStopTime.set(endTime);
        } catch (NumberFormatException | NullPointerException e) {
            LOG.error(Throwables.getStackTraceAsString(e));
        }
    }

    private void initListener() {
        mBinding.timeSetEnd.setPositionChangeListener(new TimeSetSeekBar.OnSetPositionChangeListener() {
            @Override
            public void onPositionChange(int position) {
                mModel.mStopTime.set(position);
            }
        });
        mBinding.timeSetStart.setPositionChangeListener(new TimeSetSeekBar.OnSetPositionChangeListener() {
            @Override
            public void onPositionChange(int position) {
                mModel.mStartTime.set(position);
            }
        });
    }

    public static void start(Context context, NVLocalDevicePNSSetting setting, NVLocalDeviceNode node) {
        new IntentBuilder(context, MotionPhoneTimeActivity.class)
                .pnsSetting(setting)
                .deviceNode(node)
                .start(context);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the current hours and the possibly edited setting, so init restores them instead
        // of deriving them again from motionCallPeriod.
        super.onSaveInstanceState(new InstanceStateSaver(outState)
                .motionStartTime(mModel.mStartTime.get())
                .motionStopTime(mModel.mStopTime.get())
                .pnsSetting(mModel.mOriginSetting)
                .saved());
    }

    @Override
    protected void setupComponent() {
        NVApplication.get(this).getUserComponent().inject(this);
    }

    @Override
    public void onBackPressed() {
        if (mPresenter != null) {
            // The presenter may send a changed period instead of closing right away.
            mPresenter.pressBack();
        } else {
            super.onBackPressed();
        }
    }
}
