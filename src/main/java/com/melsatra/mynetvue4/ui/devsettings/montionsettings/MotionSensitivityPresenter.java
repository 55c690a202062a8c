/*
 * Decides what happens when the sensitivity screen is left. With no origin setting or an unchanged
 * sensitivity it finishes the activity; otherwise it sends a setting carrying the new sensitivity
 * through MotionSettingRequest, with a progress dialog. It only reads the model that the activity
 * writes to.
 */
package com.melsatra.mynetvue4.ui.devsettings.montionsettings;

import com.melsatra.client.api.DeviceManager;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceFunctionSetting;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MotionSensitivityPresenter
{
    private DeviceManager mDeviceManager;
    private MotionSensitivityActivity mActivity;
    private MotionSensitivityModel mModel;
    public static final Logger LOG = LoggerFactory.getLogger(MotionSensitivityPresenter.class.getSimpleName());

    public MotionSensitivityPresenter(MotionSensitivityActivity activity, MotionSensitivityModel model, DeviceManager deviceManager) {
        this.mActivity = activity;
        this.mModel = model;
        this.mDeviceManager = deviceManager;
    }

    public void setSensitivity(){
        // The other fields of the sent setting come from copySettingObj applied to the origin;
        // only sensitivity is replaced.
        NVLocalDeviceFunctionSetting setting = MotionSettingRequest.copySettingObj(mModel.mOriginSetting);
        setting.sensitivity = mModel.mSensitivity;
        LOG.info("set sensitivity :{}", setting.sensitivity);
        MotionSettingRequest.sendMotionSetting(setting,
                mModel.mNode.deviceID, mModel.mNode.webEndpoint,
                mDeviceManager, NVDialogFragment.newProgressDialog(mActivity),
                mActivity, true);
    }

    /**
     * Only sensitivity is compared, because it is the sole field this screen edits.
     */
    private boolean isConfigNotChanged(){
        return mModel.mSensitivity == mModel.mOriginSetting.sensitivity;
    }

    public void pressBack() {
        // The null check must come first because isConfigNotChanged dereferences mOriginSetting.
        if(mModel.mOriginSetting == null || isConfigNotChanged())
            mActivity.finish();
        else
            setSensitivity();
    }
}
