/*
 * Decides on leaving the motion-zone screen whether to push edited zones to the device. It
 * compares the edited zone set with the one in the original settings. It sends a modified settings
 * copy only when they differ, and otherwise just closes the activity.
 */
package com.melsatra.mynetvue4.ui.devsettings.montionsettings;

import com.melsatra.client.api.DeviceManager;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceFunctionSetting;

public class MotionZonePresenter {

    private DeviceManager mManager;
    private MotionZoneActivity mActivity;
    private MotionZoneModel mModel;

    public MotionZonePresenter(MotionZoneActivity activity, MotionZoneModel model, DeviceManager manager) {
        mActivity = activity;
        mModel = model;
        mManager = manager;
    }

    public void setMotionZone() {
        // Works on a copy, so mOriginSetting still holds the loaded zones and stays the baseline
        // for the comparison.
        NVLocalDeviceFunctionSetting settings = MotionSettingRequest.copySettingObj(mModel.mOriginSetting);
        settings.motionZones = mModel.mZoneList;
        MotionSettingRequest.sendMotionSetting(settings,
                mModel.mNode.deviceID,
                mModel.mNode.webEndpoint,
                mManager,
                NVDialogFragment.newProgressDialog(mActivity),
                mActivity, true);
    }

    private boolean isConfigNotChanged() {
        // Set equality ignores order, so {2, 5} equals {5, 2}.
        return mModel.mZoneList.equals(mModel.mOriginSetting.motionZones);
    }

    public void pressBack() {
        // Without original settings there is nothing to merge the zones into, so the screen just
        // closes.
        if (mModel.mOriginSetting != null && !isConfigNotChanged()) {
            setMotionZone();
        } else {
            mActivity.finish();
        }
    }
}
