/*
 * Drives the volume settings screen. It maps the device's speaker volume, on a 0 to 100 scale,
 * onto seek bar positions labelled from a string array, and on back press turns the chosen
 * position back into that scale and sends it to the device. node.speakerVolume is updated before
 * any reply comes back: onApiThrows restores the earlier value, onApiCalled finishes the activity,
 * and both dismiss the progress dialog. needRequest links these callbacks to a write started by
 * volumeSet. The presenter also reads the volume plugin from the device and redraws the bar when
 * that value arrives.
 */
package com.melsatra.mynetvue4.ui.devsettings.volumesettings;

import com.alibaba.fastjson.JSON;
import com.melsatra.client.api.DeviceControllerCallback;
import com.melsatra.client.api.DeviceManager;
import com.melsatra.clientj.camera.control.NVCameraShortMessageCallbackInterf;
import com.melsatra.clientj.webapi.exception.NVAPIException;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.VolumeSetBinding;
import com.melsatra.mynetvue4.ui.devsettings.DeviceSettingsBasePresenter;
import com.melsatra.mynetvue4.ui.player.MediaPlayerParam;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.utils.MediaControlUtils;
import com.melsatra.mynetvue4.view.TimeSetSeekBar;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;
import com.melsatra.mynetvue4.view.player.DeviceControllerApi;
import com.renviza.android.client.net.pojo.plugin.NVCameraPluginInfo;
import com.renviza.android.client.net.pojo.plugin.NVCameraPluginType;
import com.renviza.android.client.net.pojo.plugin.params.NVCameraPluginParamVolume;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;

import java.util.ArrayList;
import java.util.List;

public class VolumeSetPresenter extends DeviceSettingsBasePresenter<VolumeSetActivity, VolumeModel, VolumeSetBinding> {

    /**
     * progress is a seek bar position, not a percentage. It stays -1 until the user moves the bar.
     */
    VolumeSetBinding mBinding;
    /**
     * One field is shared by the read and write dialogs, so only the most recently created dialog
     * is dismissed by the API callbacks.
     */
    NVDialogFragment progressDialog;
    int progress = -1;
    /**
     * Volume before the most recent volumeSet call, kept so that onApiThrows can roll
     * node.speakerVolume back.
     */
    int confirmedVolume;
    String[] volumeStrArray;
    NVLocalDeviceNode node;
    onVolumeSetCallback callback;
    /**
     * Set only when volumeSet sends a changed volume, so API callbacks that come from plugin reads
     * do not finish the screen or show the error dialog.
     */
    boolean needRequest = false;
    MediaPlayerParam mediaPlayerParam;

    public interface onVolumeSetCallback {
        void setVolume(int progress);
    }

    public void setVolumeCallback(onVolumeSetCallback callback) {
        this.callback = callback;
    }

    public VolumeSetPresenter(VolumeSetActivity context, VolumeModel model, VolumeSetBinding binding, DeviceManager devMngr, NVLocalDeviceNode node, MediaPlayerParam mediaPlayerParam) {
        super(context, model, binding, devMngr);
        mBinding = binding;
        this.node = node;
        this.mediaPlayerParam = mediaPlayerParam;
        // The bar is drawn from the node's stored volume right away, before any plugin read has
        // returned.
        setVolume(node.speakerVolume);
    }

    private void setVolume(int volume) {
        volumeStrArray = getContext().getResources().getStringArray(R.array.sound_stream_str_array);
        // Scales the 0 to 100 volume to a bar position. For example, volume 50 on a bar of length
        // 10 gives 5.0, which rounds to position 5 and the label volumeStrArray[5]. Volume 100
        // gives index length, so the array needs length + 1 entries.
        float start = (float) volume * mBinding.timeSetStart.getLength() / 100f;
        // The bell flag comes from mediaPlayerParam.canRingRecordSet and is passed to the layout
        // through the binding.
        mBinding.setIsBell(mediaPlayerParam.canRingRecordSet);
        mBinding.timeSetStart.setPosition(Math.round(start));
        mBinding.startTv.setText(volumeStrArray[Math.round(start)]);

        // Every call replaces the listener. Each move of the bar records the raw position in
        // progress and updates the label shown next to it.
        mBinding.timeSetStart.setPositionChangeListener(new TimeSetSeekBar.OnSetPositionChangeListener() {
            @Override
            public void onPositionChange(int position) {
                progress = position;
                mBinding.startTv.setText(volumeStrArray[position]);
            }
        });
    }

    private void volumeSet() {
        // When handleCheckDeviceOffline returns false, nothing is sent and the screen stays open.
        if (!handleCheckDeviceOffline(getContext()))
            return;
        progressDialog = NVDialogFragment.newProgressDialog(getContext());
        // A position of 0 is sent as 1. A bar left untouched keeps the current volume.
        int progress = this.progress < 0 ? node.speakerVolume : 1;
        if (this.progress > 0)
            progress = this.progress * 100 / mBinding.timeSetStart.getLength();
        // When the computed volume matches the stored one, no request is made and the screen
        // closes at once.
        if (progress != node.speakerVolume) {
            needRequest = true;
            DialogUtils.showDialogFragment(getContext(), progressDialog, "progress");
            checkDialogShowAndWaitFinsh(progressDialog, null);
            // The callback passed here has empty methods, so the reaction to this write is handled
            // in onApiCalled and onApiThrows, gated by needRequest.
            MediaControlUtils.requestVolumeCtrl(
                    node,
                    devCtrler,
                    progress,
                    new NVCameraShortMessageCallbackInterf() {
                        @Override
                        public void sendStarting() {

                        }

                        @Override
                        public void sendSuccess(NVCameraPluginInfo nvCameraPluginInfo) {

                        }

                        @Override
                        public void onError(NVAPIException nvapiException) {

                        }
                    });
        } else {
            getContext().finish();
        }
        // This runs on both branches, storing the new value before any reply arrives. On the
        // unchanged branch the old and new values are equal.
        confirmedVolume = node.speakerVolume;
        node.speakerVolume = progress;
    }

    @Override
    public void doFinishOnBackPressed() {
        // Back press sends the chosen volume instead of simply closing. The activity is finished
        // by volumeSet or by onApiCalled.
        volumeSet();
    }

    @Override
    public void readPluginfoStart() {
        progressDialog = NVDialogFragment.newProgressDialog(getContext());
        DialogUtils.showDialogFragment(getContext(), progressDialog, "read plugin progress");
    }

    @Override
    protected List<NVCameraPluginType> getPluginTypesToRead() {
        List<NVCameraPluginType> types = new ArrayList<>();
        types.add(NVCameraPluginType.VOLUME);
        return types;
    }

    @Override
    public void onApiCalled(DeviceControllerApi api) {
        super.onApiCalled(api);
        // The switch has only a default branch, so every successful call, reads included, logs,
        // dismisses the dialog, and closes the screen only if a write is pending.
        switch (api) {
            default:
                LOG.info("write pluginfo: {} success!", api.name());
                if (needRequest) {
                    needRequest = false;
                    getContext().finish();
                }
                dismissDialog(progressDialog);
                break;
        }
    }

    @Override
    public void onApiThrows(DeviceControllerApi api, Throwable t) {
        super.onApiThrows(api, t);
        // Both cases log progress, the raw bar position, which is -1 when the bar was never moved.
        switch (api) {
            case WRITE_PLUGIN_INFO:
                LOG.error("write plugin info fail(volume={})", this.progress);
                break;
            case READ_PLUGINS:
                LOG.error("write plugin info fail(volume={})", this.progress);
                break;
            default:
                break;
        }
        // For a failed write, the optimistic value is rolled back and an error dialog is shown.
        // "Got it" keeps the screen open, while "Back" finishes it unless it is already finishing.
        if (needRequest) {
            needRequest = false;
            node.speakerVolume = confirmedVolume;
            DialogUtils.showDialogFragment(getContext(),
                    NVDialogFragment.newInstance(getContext(), getContext().getString(R.string.error))
                            .setPositiveBtn(R.string.dialog_got_it)
                            .setNegativeBtn(R.string.navbar_button_back_str, new NVDialogFragment.NegativeButtonClickListener() {
                                @Override
                                public void onClick() {
                                    if(!getContext().isFinishing()) {
                                        getContext().finish();
                                    }
                                }
                            }));
        }
        dismissDialog(progressDialog);
    }

    @Override
    public void onConnectionEstablished(DeviceControllerCallback.CallbackParams params) {
        super.onConnectionEstablished(params);
    }

    @Override
    public void onPluginInfoAvaliable(NVCameraPluginInfo pluginInfo) {
        super.onPluginInfoAvaliable(pluginInfo);
        // Replies that arrive after the activity is finishing or destroyed, or that carry no
        // volume parameter, are only logged.
        if(getContext().isFinishing() || getContext().isDestroyed() ||  pluginInfo == null || pluginInfo.param == null || !(pluginInfo.param instanceof NVCameraPluginParamVolume)) {
            LOG.info("pluginInfo is invalid!!!");
        }else {
            if (pluginInfo.param instanceof NVCameraPluginParamVolume) {
                NVCameraPluginParamVolume ncppv = (NVCameraPluginParamVolume) pluginInfo.param;
                // Storing the device's value means volumeSet later compares against what the
                // device reported, not the value the screen opened with.
                node.speakerVolume = ncppv.volume;
                // setVolume touches views, so it is posted to the UI thread. It also leaves
                // progress unchanged, so an earlier bar move still counts.
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setVolume(node.speakerVolume);
                    }
                });
            }
            LOG.info("pluginInfo: {}", JSON.toJSONString(pluginInfo));
        }
    }
}
