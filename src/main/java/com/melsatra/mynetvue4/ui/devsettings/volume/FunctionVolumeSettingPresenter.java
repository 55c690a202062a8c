/*
 * Drives the volume setting by mapping the device's 0 to 100 speaker volume onto seek bar
 * positions and back. The last confirmed value is kept in originVolume and the user's choice in
 * targetVolume, and a change is reported on back press when the two differ. Server reads and
 * update results reset the confirmed value through setOriginVolume, which also copies it into the
 * player parameters and the setting and redraws the bar.
 */
package com.melsatra.mynetvue4.ui.devsettings.volume;

import com.melsatra.client.api.DeviceManager;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.ui.devsettings.BaseFunctionSettingPresenter;
import com.melsatra.mynetvue4.view.TimeSetSeekBar;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceFunctionSetting;

public class FunctionVolumeSettingPresenter extends BaseFunctionSettingPresenter<FunctionVolumeSettingActivity, FunctionVolumeSettingModel, FunctionVolumeSettingBinding>{

    private int originVolume;
    private int targetVolume;
    String[] volumeStrArray;

    public FunctionVolumeSettingPresenter(FunctionVolumeSettingActivity activity, FunctionVolumeSettingModel model, FunctionVolumeSettingBinding binding, DeviceManager deviceManager) {
        super(activity, model, binding, deviceManager);

        binding.timeSetStart.setPositionChangeListener(new TimeSetSeekBar.OnSetPositionChangeListener() {
            @Override
            public void onPositionChange(int position) {
                // Converts the position back to a percentage: length 10 and position 3 give 30.
                // Position 0 gives 1, not 0, and a non-positive length is treated as 1 so the
                // division never divides by zero.
                int length = binding.timeSetStart.getLength();
                if (length <= 0) {
                    length = 1;
                }
                if (position > 0) {
                    targetVolume = (100* position / length);
                } else {
                    targetVolume = 1;
                }
                binding.startTv.setText(volumeStrArray[position]);
            }
        });
        setOriginVolume(model.devNode.speakerVolume);
    }

    private void setOriginVolume(int volume) {
        originVolume = volume;
        targetVolume = originVolume;
        if (model != null && model.playerParam != null) {
            model.playerParam.volume = volume;
        }
        if (model.getSetting() != null) {
            model.getSetting().speakerVolume = volume;
        }
        setVolume(volume);
    }

    @Override
    protected boolean isSettingChangedOnBackPressed() {
        return targetVolume != originVolume;
    }

    @Override
    protected NVLocalDeviceFunctionSetting getNewSetting(NVLocalDeviceFunctionSetting setting) {
        setting.speakerVolume = targetVolume;
        return setting;
    }

    @Override
    protected void onSettingGotFromServer(NVLocalDeviceFunctionSetting setting) {
        if (setting != null) {
            setOriginVolume(setting.speakerVolume);
        }
    }

    @Override
    protected void onSettingUpdate(boolean success, NVLocalDeviceFunctionSetting newSetting) {
        if (success) {
            setOriginVolume(targetVolume);
        } else {
            // On failure targetVolume is reset to the confirmed value, so the bar returns to it
            // and no change is reported on back press.
            setOriginVolume(originVolume);
        }
    }

    private void setVolume(int volume) {
        // The labels are loaded once, on the first call, which comes from the constructor.
        if (volumeStrArray == null) {
            volumeStrArray = getContext().getResources().getStringArray(R.array.sound_stream_str_array);
        }
        int index = parsePosition(volume);
        binding.timeSetStart.setPosition(index);
        binding.startTv.setText(volumeStrArray[index]);
    }

    // maps a 0..100 volume onto a seek bar position
    private int parsePosition(int volume) {
        // Rounds to the nearest position: volume 45 on a length of 10 gives 4.5, which rounds to
        // position 5. Multiplying before dividing keeps the fraction.
        return Math.round(((float)volume * binding.timeSetStart.getLength()) / 100);
    }
}
