/*
 * Turns the chosen start and stop hours into a motionCallPeriod string on the shared setting and
 * sends it through PNSSettingRequest. When the range is rejected, it shows an error dialog
 * instead. pressBack sends only when the hours differ from the stored period; otherwise it
 * finishes the activity.
 */
package com.melsatra.mynetvue4.ui.devsettings.motioncall.phoneswitch;

import com.melsatra.client.api.DeviceManager;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MotionPhoneTimePresenter {
    private static final Logger LOG = LoggerFactory.getLogger(MotionPhoneTimePresenter.class.getSimpleName());
    private BaseActivity mActivity;
    private MotionPhoneTimeModel mModel;
    private NVDialogFragment progressDialog;
    private DeviceManager manager;

    public MotionPhoneTimePresenter(BaseActivity activity, DeviceManager deviceSettingManager, MotionPhoneTimeModel model) {
        this.mActivity = activity;
        this.mModel = model;
        this.manager = deviceSettingManager;
    }

    public void setMotionTime() {
        progressDialog = NVDialogFragment.newProgressDialog(mActivity);
        if (isMotionSettingValid()) {
            LOG.info("set motion time:{}-{}", mModel.mStartTime.get(), mModel.mStopTime.get());
            // 0 to 24 is stored as "0:00-0:00", the same whole-day form initTime reads back; 8 to
            // 20 gives "8:00-20:00".
            if (mModel.mStartTime.get() == 0 && mModel.mStopTime.get() == 24) {
                mModel.mOriginSetting.motionCallPeriod = "0:00-0:00";
            } else {
                mModel.mOriginSetting.motionCallPeriod = mModel.mStartTime.get() + ":00-" + mModel.mStopTime.get() + ":00";
            }
            PNSSettingRequest.sendPNSSetting(true, progressDialog, mModel.mNode, manager, mModel.mOriginSetting, mActivity);
        } else {
            DialogUtils.showDialogFragment(mActivity, NVDialogFragment.newInstance(mActivity, mActivity.getString(R.string.time_no_empty))
                    .setPositiveBtn(R.string.dialog_got_it));
        }
    }

    private boolean isMotionSettingValid() {
        // Rejects equal hours, such as 6 to 6, and the 24 to 0 pair; 22 to 6 passes.
        return mModel.mStartTime.get() != mModel.mStopTime.get() && !(mModel.mStartTime.get() == 24
                && mModel.mStopTime.get() == 0);
    }

    private boolean isConfigNotChanged() {
        // Builds the string the same way setMotionTime does. A "0:00-0:00" result, from 0 to 0,
        // counts as changed, so back press goes through setMotionTime, whose validity check then
        // shows the error.
        String period = mModel.mStartTime.get() + ":00" + "-" + mModel.mStopTime.get() + ":00";
        if (period.equals("0:00-0:00")) {
            return false;
        }
        if (mModel.mStartTime.get() == 0 && mModel.mStopTime.get() == 24) {
            period = "0:00-0:00";
        }
        return period.equals(mModel.mOriginSetting.motionCallPeriod);
    }

    public void pressBack() {
        if (mModel.mOriginSetting != null && !isConfigNotChanged()) {
            setMotionTime();
        } else {
            mActivity.finish();
        }
    }
}
