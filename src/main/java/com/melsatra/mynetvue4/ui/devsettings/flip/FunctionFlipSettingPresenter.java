/*
 * Tracks the device's image-flip setting as a committed value, originFlipState, and a pending
 * choice, targetFlipState. The switch only moves the pending choice, through setFilp.
 * isSettingChangedOnBackPressed reports whether the two values differ, and getNewSetting writes
 * the pending choice into the outgoing setting. onSettingUpdate commits that choice on success, or
 * reverts to the committed value on failure.
 */
package com.melsatra.mynetvue4.ui.devsettings.flip;

import com.melsatra.client.api.DeviceManager;
import com.melsatra.mynetvue4.ui.devsettings.BaseFunctionSettingPresenter;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceFunctionSetting;

public class FunctionFlipSettingPresenter extends BaseFunctionSettingPresenter<FunctionFlipSettingActivity,
        FunctionFlipSettingModel,
        FunctionFlipSettingBinding> {
    private boolean originFlipState;
    private boolean targetFlipState;

    public FunctionFlipSettingPresenter(FunctionFlipSettingActivity activity,
                                        FunctionFlipSettingModel model,
                                        FunctionFlipSettingBinding binding,
                                        DeviceManager deviceSettingManager) {
        super(activity, model, binding, deviceSettingManager);
        setOriginFlipState(model.playerParam.flipOn);
    }

    /**
     * Resets both states and copies the value into the model's observable, the player parameters
     * and the stored setting, so every holder of the flag agrees. Calling it with originFlipState
     * discards a pending choice.
     */
    private void setOriginFlipState(boolean flipOn) {
        originFlipState = flipOn;
        targetFlipState = originFlipState;
        if (model != null) {
            model.isFlipOn.set(originFlipState);
            if (model.playerParam != null) {
                model.playerParam.flipOn = flipOn;
            }
        }
        if (model.getSetting() != null) {
            model.getSetting().flipOn = flipOn;
        }
    }

    @Override
    protected boolean isSettingChangedOnBackPressed() {
        return targetFlipState != originFlipState;
    }

    @Override
    protected NVLocalDeviceFunctionSetting getNewSetting(NVLocalDeviceFunctionSetting old) {
        // Mutates the passed object and returns that same object, not a copy.
        old.flipOn = targetFlipState;
        return old;
    }

    @Override
    protected void onSettingGotFromServer(NVLocalDeviceFunctionSetting function) {
        if (function != null) {
            setOriginFlipState(function.flipOn);
        }
    }

    @Override
    protected void onSettingUpdate(boolean result, NVLocalDeviceFunctionSetting function) {
        if (result) {
            setOriginFlipState(targetFlipState);
        } else {
            setOriginFlipState(originFlipState);
            model.isFlipOn.notifyChange();
        }
    }

    /**
     * Receives the negated switch state from the binding, so a checked switch gives false.
     */
    public void setFilp(boolean isFlipOn) {
        targetFlipState = isFlipOn;
    }


}
