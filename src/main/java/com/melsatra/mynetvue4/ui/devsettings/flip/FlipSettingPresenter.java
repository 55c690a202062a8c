/*
 * Drives the flip setting by reading the device's FLIP plugin, showing its value, tracking the
 * user's choice and writing that choice back when the user leaves. originFlipState is the last
 * value known from the device, and targetFlipState is what the user picked. On back, equal values
 * just finish the screen; otherwise requestToChangeState sends the target and shows a progress
 * dialog with a timeout. It also sets finishAfterResp, so the next flip response closes the
 * screen. A failure or timeout offers retry, which resends, or back, which finishes.
 */
package com.melsatra.mynetvue4.ui.devsettings.flip;

import com.alibaba.fastjson.JSON;
import com.melsatra.client.api.DeviceManager;
import com.melsatra.mynetvue4.FlipSettingBinding;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.ui.devsettings.DeviceSettingsBasePresenter;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;
import com.melsatra.mynetvue4.view.player.DeviceControllerApi;
import com.renviza.android.client.net.pojo.plugin.NVCameraPluginInfo;
import com.renviza.android.client.net.pojo.plugin.NVCameraPluginType;
import com.renviza.android.client.net.pojo.plugin.params.NVCameraPluginParamFlip;

import java.util.ArrayList;
import java.util.List;

public class FlipSettingPresenter extends DeviceSettingsBasePresenter<FlipSettingActivity, FlipSettingModel,  FlipSettingBinding> {
    /**
     * Last state taken from the player parameters or a device response. Comparing it with
     * targetFlipState decides whether leaving needs a write.
     */
    private boolean originFlipState = false;
    private boolean targetFlipState = originFlipState;
    /**
     * True only while a write is outstanding. It makes handleSuccess finish the screen instead of
     * refreshing the state, and handleSuccess clears it.
     */
    private boolean finishAfterResp = false;
    /**
     * Shared progress dialog, replaced on each request and dismissed by both the success and the
     * failure paths.
     */
    private NVDialogFragment progressDialog;

    public FlipSettingPresenter(FlipSettingActivity context, FlipSettingModel model, FlipSettingBinding uiView, DeviceManager deviceManager) {
        super(context, model, uiView, deviceManager);
        // Seeds both states and the switch from the player parameters, so the screen shows a value
        // before the device read returns.
        originFlipState = model.playerParam.flipOn;
        targetFlipState = originFlipState;
        model.isFlipOn.set(originFlipState);
    }

    @Override
    protected List<NVCameraPluginType> getPluginTypesToRead() {
        List<NVCameraPluginType> types = new ArrayList<>();
        types.add(NVCameraPluginType.FLIP);
        return types;
    }

    @Override
    public void onApiCalled(DeviceControllerApi api) {
        super.onApiCalled(api);
    }

    @Override
    public void onApiThrows(DeviceControllerApi api, Throwable throwable) {
        super.onApiThrows(api, throwable);
        handleFailOrTimeout();
    }

    @Override
    public void onPluginInfoAvaliable(NVCameraPluginInfo pluginInfo) {
        LOG.info("{}.onPluginInfoAvaliable: {}", FlipSettingPresenter.class.getSimpleName(),
                pluginInfo == null ? null : JSON.toJSONString(pluginInfo));
        handleSuccess(pluginInfo);
    }

    @Override
    public void doFinishOnBackPressed() {
        // Example: the screen opens with flip off and the user turns it on. Target true differs
        // from origin false, so back sends setFlipState(true) instead of closing.
        if(targetFlipState == originFlipState) {
            getContext().finish();
        } else {
            requestToChangeState();
        }
    }

    @Override
    public void readPluginfoStart() {
        handleStart();
    }

    /**
     * Only records the choice; nothing is sent until back is pressed, and isFlipOn is not touched.
     */
    public void setFilp(boolean on) {
        targetFlipState = on;
    }

    private void handleStart() {
        // Offline devices get no progress dialog for the read.
        if(!getModel().devNode.online) return;

        // Posted to the UI thread so the dialog is created and shown there, whichever thread calls
        // readPluginfoStart.
        getContext().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressDialog = NVDialogFragment.newProgressDialog(getContext());
                DialogUtils.showDialogFragment(getContext(), progressDialog, "get pluginfo progress");
            }
        });
    }

    private void handleSuccess(NVCameraPluginInfo pluginInfo) {
        // A null response or one without a flip parameter is ignored, leaving both the dialog and
        // the states unchanged.
        if(pluginInfo == null || !(pluginInfo.param instanceof NVCameraPluginParamFlip))
            return;

        // In both branches the device's value is written into the shared player parameters.
        model.playerParam.flipOn = ((NVCameraPluginParamFlip)pluginInfo.param).flipOn;
        // This response confirms a write, so the dialog is dismissed and the screen closes on the
        // UI thread.
        if(finishAfterResp) {
            finishAfterResp = false;
            getContext().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    DialogUtils.dismissDialog(getContext(), progressDialog);
                    getContext().finish();
                }
            });
        } else {
            // After a plain read, the device value becomes both origin and target. Back then exits
            // without a request unless the user changes the switch again.
            originFlipState = model.playerParam.flipOn;
            targetFlipState = originFlipState;
            model.isFlipOn.set(model.playerParam.flipOn);
            dismissDialog(progressDialog);
        }
    }

    private void handleFailOrTimeout() {
        // Clears any progress dialog before offering retry or back.
        DialogUtils.dismissDialog(getContext(), progressDialog);
        NVDialogFragment failedTipDialog = NVDialogFragment
                .newInstance(getContext(), R.string.error)
                .setPositiveBtn(R.string.add_dev_device_retry, new NVDialogFragment.PositiveButtonClickListener() {
                    @Override
                    public void onClick() {
                        requestToChangeState();
                    }
                })
                .setNegativeBtn(R.string.navbar_button_back_str, new NVDialogFragment.NegativeButtonClickListener() {
                    @Override
                    public void onClick() {
                    if(!getContext().isFinishing()) getContext().finish();
                    }
                });

        DialogUtils.showDialogFragment(getContext(), failedTipDialog, "failed");
    }

    private void requestToChangeState() {
        // When handleCheckDeviceOffline returns false, the request is dropped: no dialog is shown
        // and finishAfterResp stays unchanged.
        if(!handleCheckDeviceOffline(getContext())) return;

        // Dismisses the previous dialog first so a retry does not stack two progress dialogs.
        DialogUtils.dismissDialog(getContext(), progressDialog);
        progressDialog = NVDialogFragment.newProgressDialog(getContext());
        DialogUtils.showDialogFragment(getContext(), progressDialog, "progress");
        // If the wait runs out, the same retry/back dialog as an API error is shown.
        checkDialogShowAndWaitFinsh(progressDialog, new TimesUpCallback() {
            @Override
            public void onDevSettingsRequestTimeout() {
                handleFailOrTimeout();
            }
        });
        devCtrler.setFlipState(targetFlipState);
        // Set after sending, so the next flip response finishes the screen instead of refreshing
        // it.
        finishAfterResp = true;
    }
}
