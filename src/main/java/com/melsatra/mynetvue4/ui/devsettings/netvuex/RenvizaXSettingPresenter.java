/*
 * Handles the smart guard screen's actions. The first setting received from the server becomes the
 * model's baseline and seeds smartGuardOn, and later receipts are ignored. On save, getNewSetting
 * writes the flag from the timeSetSb switch, and a successful update closes the screen. On back,
 * the model flag is compared with the baseline to decide whether anything changed. The schedule
 * list opens only once a baseline exists and the switch is off.
 */
package com.melsatra.mynetvue4.ui.devsettings.netvuex;

import com.melsatra.client.api.DeviceManager;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.databinding.NetvuexActivityBinding;
import com.melsatra.mynetvue4.ui.devsettings.BaseFunctionSettingPresenter;
import com.melsatra.mynetvue4.ui.devsettings.netvuex.character.CharacterSettingActivity;
import com.melsatra.mynetvue4.ui.devsettings.netvuex.message.MessageSettingActivity;
import com.melsatra.mynetvue4.ui.devsettings.netvuex.schedule.ScheduleListActivity;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.utils.FirebaseLogUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceFunctionSetting;

public class RenvizaXSettingPresenter extends BaseFunctionSettingPresenter<RenvizaXSettingActivity, RenvizaXSettingModel, NetvuexActivityBinding> {

    protected RenvizaXSettingPresenter(RenvizaXSettingActivity context,
                                      RenvizaXSettingModel model,
                                      NetvuexActivityBinding binding,
                                      DeviceManager deviceManager) {
        super(context, model, binding, deviceManager);
    }

    public void pressBack() {
        onBackPressed(true);
    }

    public void startCharaterSettingAty(){
        CharacterSettingActivity.start(getContext(), model.instanceKey);
    }

    public void startMessageSettingAty(){
        MessageSettingActivity.start(getContext(), model.instanceKey);
    }

    public void startScheduleListAty(){
        FirebaseLogUtils.logEventClick(getContext(), "setting", "schedule_list", "schedule_list", "setting");

        // Both cases show the tip instead: no baseline means the setting hasn't arrived yet, and a
        // checked switch also blocks the list.
        if(null == model.oldCurrentSetting || binding.timeSetSb.isChecked()) {
            showEnableRenvizaXTips();
        } else {
            ScheduleListActivity.start(getContext(), model.instanceKey);
        }
    }

    private void showEnableRenvizaXTips() {
        NVDialogFragment dialogFragment = NVDialogFragment.newInstance(getContext(),
                getContext().getString(R.string.enable_renviza_x_tips),
                R.drawable.history_visit)
                .setPositiveBtn(R.string.ok);
        DialogUtils.showDialogFragment(getContext(), dialogFragment);
    }

    @Override
    protected void onSettingGotFromServer(NVLocalDeviceFunctionSetting newestFunctionSetting) {
        // Only the first receipt is kept, so a later refresh neither moves the baseline nor
        // overwrites the flag.
        if(null == model.oldCurrentSetting) {
            model.oldCurrentSetting = newestFunctionSetting;
            model.smartGuardOn.set(newestFunctionSetting.smartGuardOn);
        }
    }

    @Override
    protected NVLocalDeviceFunctionSetting getNewSetting(NVLocalDeviceFunctionSetting newSetting) {
        // The stored flag is the inverse of the switch: checked sends false, unchecked sends true.
        newSetting.smartGuardOn = !binding.timeSetSb.isChecked();
        return newSetting;
    }

    @Override
    protected void onSettingUpdate(boolean success, NVLocalDeviceFunctionSetting setting) {
        if(success) {
            getContext().finish();
        }
    }

    @Override
    protected boolean isSettingChangedOnBackPressed() {
        // With no baseline yet this reports no change, e.g. for a back press before the first
        // server reply; otherwise it is true only when the two flags differ.
        return null != model.oldCurrentSetting ? model.smartGuardOn.get() != model.oldCurrentSetting.smartGuardOn : false;
    }
}
