/*
 * Screen for choosing the hour range in which motion alarms are active, using two seek bars that
 * share a MotionTimeModel with the layout binding and MotionTimePresenter. preSetupComponent reads
 * the controller key, and setupComponent uses it to find the media component that injects the
 * DeviceManager and device node. init hands those injected fields to the model and presenter, so
 * injection must already have run when onCreate reaches it. init restores the start and stop hours
 * from saved state, or parses them from the original setting's alarmTimePeriod. Back press goes to
 * the presenter, which either sends the new range or just closes.
 */
package com.melsatra.mynetvue4.ui.devsettings.montionsettings;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.google.common.base.Throwables;
import com.melsatra.client.api.DeviceManager;
import com.melsatra.mynetvue4.MotionTimeBinding;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.component.MediaComponent;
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

public class MotionTimeActivity extends BaseActivity {

    public static final Logger LOG = LoggerFactory.getLogger(MotionTimeActivity.class.getSimpleName());

    private MotionTimePresenter         mPresenter;
    private MotionTimeModel             mModel;
    private MotionTimeBinding           mBinding;

    @Inject DeviceManager               deviceSettingManager;
    @Inject NVLocalDeviceNode deviceNode;
    @Inject Long instanceKey;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init(savedInstanceState);
        // If no original setting was parsed, the missing-data dialog is shown and the seek bar
        // listeners are never attached.
        if (isOriginSettingNull())
            return;
        initListener();
    }

    /**
     * mModel is always set by init before this runs, so only mOriginSetting decides. A null
     * setting shows the dialog and returns true.
     */
    private boolean isOriginSettingNull() {
        boolean result = false;
        if (mModel == null || mModel.mOriginSetting == null) {
            DialogUtils.showMissNecessaryDataDialog(this);
            result = true;
        }
        return result;
    }

    /**
     * init model
     * init binding
     */
    private void init(Bundle savedInstanceState) {
        // The model and presenter are built before the layout so the binding receives both; the
        // seek bar listeners later write into this same model.
        mModel = new MotionTimeModel(deviceNode);
        mPresenter = new MotionTimePresenter(this, deviceSettingManager, mModel);
        mBinding = ActivityUtils.setContentViewWithBinding(this, R.layout.activity_motion_time);
        mBinding.setPresenter(mPresenter);
        mBinding.setModel(mModel);
        try {
            ExtrasParser parser = new ExtrasParser(savedInstanceState, getIntent());
            mModel.mOriginSetting = parser.motionSetting();
            // A -1 from either getter is treated as no saved hours, and the period in the setting
            // is parsed instead. Otherwise the hours saved by onSaveInstanceState win, which keeps
            // an unsent edit across recreation.
            if (parser.motionStartTime() == -1 || parser.motionStopTime() == -1)
                initTime(mModel.mOriginSetting);
            else {
                mModel.mStartTime.set(parser.motionStartTime());
                mModel.mStopTime.set(parser.motionStopTime());
            }
            // The bars are positioned only after both hours are set. An exception earlier in this
            // block skips these lines and leaves the hours at the ObservableInt default of 0.
            mBinding.timeSetStart.setPosition(mModel.mStartTime.get());
            mBinding.timeSetEnd.setPosition(mModel.mStopTime.get());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads only the hour before the first colon on each side of the dash, so "8:30-17:45" gives
     * start 8 and stop 17 and the minutes are dropped.
     */
    private void initTime(NVLocalDeviceFunctionSetting setting) {
        // These whole-day defaults stay when the period is null or does not split into exactly two
        // parts. If the start parses but the stop does not, the start keeps its parsed value and
        // the stop stays 24.
        int stopTime = 24, startTime = 0;
        if(setting.alarmTimePeriod != null && setting.alarmTimePeriod.split("-").length == 2) {
            LOG.info("timePeriod: {}", setting.alarmTimePeriod);
            try {
                startTime = Integer.parseInt(setting.alarmTimePeriod.split("-")[0].split(":")[0]);
                stopTime = Integer.parseInt(setting.alarmTimePeriod.split("-")[1].split(":")[0]);
                // Equal hours mean the whole day. For example, "5:00-5:00" shows 0 to 24 and
                // rewrites the stored period to "0:00-0:00", which isConfigNotChanged later
                // compares against.
                if(startTime == stopTime) {
                    mModel.mOriginSetting.alarmTimePeriod = "0:00-0:00";
                    startTime = 0;
                    stopTime = 24;
                }
            } catch (NumberFormatException | NullPointerException e) {
                LOG.error(Throwables.getStackTraceAsString(e));
            }
        }

        mModel.mStartTime.set(startTime);
        mModel.mStopTime.set(stopTime);
    }

    /**
     * Each seek bar move is written straight into the model; nothing is sent until back is
     * pressed.
     */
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

    /**
     * Only the controller key and the setting go into the intent; the device node arrives by
     * injection through that key.
     */
    public static void start(Context context, long key, NVLocalDeviceFunctionSetting setting) {
        new IntentBuilder(context, MotionTimeActivity.class)
                .deviceControllerKey(key)
                .motionSetting(setting)
                .start(context);
    }

    @Override
    protected void preSetupComponent(@Nullable Bundle savedInstanceState) {
        try {
            // setupComponent needs this key to look up the media component; a failed parse leaves
            // it as it was and only prints the stack trace.
            instanceKey = new ExtrasParser(savedInstanceState, getIntent()).deviceControllerKey();
            LOG.info("preSetupComponent: instanceKey={}", instanceKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the current, possibly unsent, hours together with the original setting, so init
        // can restore the edit after recreation.
        super.onSaveInstanceState(new InstanceStateSaver(outState)
                .deviceControllerKey(instanceKey)
                .motionStartTime(mModel.mStartTime.get())
                .motionStopTime(mModel.mStopTime.get())
                .motionSetting(mModel.mOriginSetting)
                .saved());
    }

    @Override
    protected void setupComponent() {
        MediaComponent mediaComponent = NVApplication.get(this).getMediaComponent(instanceKey);
        // With no media component for the key, injection is skipped and the injected fields stay
        // null.
        if (mediaComponent == null) {
            LOG.error("setupComponent failed for key={}", instanceKey);
            return;
        }
        mediaComponent.inject(this);
    }

    @Override
    public void onBackPressed() {
        // While a presenter exists, back never calls the default handler. The presenter sends the
        // period, and the send finishes the activity on success, or it finishes the activity at
        // once.
        if (mPresenter != null) {
            mPresenter.pressBack();
            return;
        }
        super.onBackPressed();
    }
}
