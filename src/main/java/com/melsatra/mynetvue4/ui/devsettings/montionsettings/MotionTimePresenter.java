/*
 * Turns the hours in MotionTimeModel into an alarmTimePeriod string and sends it, or shows why it
 * cannot. pressBack compares the current hours with the original period to choose between sending
 * and just finishing. setMotionTime validates the range, writes the period onto a copy of the
 * original setting, and passes the copy to MotionSettingRequest, which finishes the activity on
 * success.
 */
package com.melsatra.mynetvue4.ui.devsettings.montionsettings;

import com.melsatra.client.api.DeviceManager;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceFunctionSetting;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MotionTimePresenter {

    private static final Logger                     LOG                   = LoggerFactory.getLogger(MotionTimePresenter.class.getSimpleName());
    private BaseActivity                            mActivity;
    private MotionTimeModel                         mModel;
    private DeviceManager                           manager;

    public MotionTimePresenter(BaseActivity activity, DeviceManager manager, MotionTimeModel model) {
        mActivity = activity;
        mModel = model;
        this.manager = manager;
    }

    /**
     * set time period for monitor device alarm
     * 1、if start time is 0:00 and stop time is 24:00, the period is sent as "0:00-0:00"
     * 2、if start and stop time are equal, or start is 24:00 and stop is 0:00, show a dialog instead
     * 3、notify device
     */
    public void setMotionTime() {
        if (isMotionSettingValid()) {
            LOG.info("set motion time:{}-{}", mModel.mStartTime.get(), mModel.mStopTime.get());
            NVLocalDeviceFunctionSetting newSetting = MotionSettingRequest.copySettingObj(mModel.mOriginSetting);
            // The whole day, 0 to 24, is sent as "0:00-0:00". Any other range is sent as written,
            // so start 8 and stop 17 gives "8:00-17:00".
            if(mModel.mStartTime.get() == 0 && mModel.mStopTime.get() == 24)
                newSetting.alarmTimePeriod = "0:00-0:00";
            else
                newSetting.alarmTimePeriod = mModel.mStartTime.get() + ":00-" + mModel.mStopTime.get() + ":00";
            MotionSettingRequest.sendMotionSetting(newSetting, mModel.mNode.deviceID, mModel.mNode.webEndpoint,manager,
                    NVDialogFragment.newProgressDialog(mActivity), mActivity,true);
        } else {
            // An invalid range keeps the activity open and shows the time_no_empty message.
            NVDialogFragment dialog = NVDialogFragment.newInstance(mActivity, mActivity.getString(R.string.time_no_empty)).setPositiveBtn(R.string.dialog_got_it);
            DialogUtils.showDialogFragment(mActivity, dialog);
        }
    }

    private boolean isMotionSettingValid() {
        // Rejects equal hours, such as 5 and 5, and the pair start 24, stop 0. Other ranges pass,
        // including ones that wrap past midnight such as 22 to 6.
        return mModel.mStartTime.get() != mModel.mStopTime.get() && (mModel.mStartTime.get() != 24 || mModel.mStopTime.get() != 0);
    }

    private boolean isConfigNotChanged() {
        String time = mModel.mStartTime.get() + ":00-" + mModel.mStopTime.get() + ":00";
        // Both hours at 0 always counts as changed, so pressBack goes on to setMotionTime, whose
        // check then shows the dialog. The whole day, 0 to 24, builds "0:00-24:00", which never
        // equals the stored "0:00-0:00".
        if(time.equals("0:00-0:00"))
            return false;
        return time.equals(mModel.mOriginSetting.alarmTimePeriod);
    }

    public void pressBack() {
        // With no original setting there is nothing to compare against or copy, so back just
        // finishes.
        if (mModel.mOriginSetting != null && !isConfigNotChanged())
            setMotionTime();
        else
            mActivity.finish();
    }
}
