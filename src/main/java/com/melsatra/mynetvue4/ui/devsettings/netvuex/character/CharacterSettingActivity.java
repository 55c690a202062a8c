/*
 * Screen for choosing the device's voice character, built on the shared function-setting base
 * activity. The base class gets a CharacterSettingModel from newModel and a
 * CharacterSettingPresenter from newPresenter; the presenter takes the activity_setting_character
 * binding as its first argument. setupComponent injects the device manager, node, player
 * parameters and key from the media component tied to this activity's instance key. start opens
 * the screen for a given key.
 */
package com.melsatra.mynetvue4.ui.devsettings.netvuex.character;

import android.content.Context;

import com.melsatra.client.api.DeviceManager;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.component.MediaComponent;
import com.melsatra.mynetvue4.databinding.ActivitySettingCharacterBinding;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.router.IntentBuilder;
import com.melsatra.mynetvue4.ui.devsettings.BaseFunctionSettingActivity;
import com.melsatra.mynetvue4.ui.player.MediaPlayerParam;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;

public class CharacterSettingActivity extends BaseFunctionSettingActivity<CharacterSettingActivity,
        CharacterSettingModel,
        ActivitySettingCharacterBinding,
        CharacterSettingPresenter>  {

    @Override
    protected CharacterSettingPresenter newPresenter(ExtrasParser params,
                                                    CharacterSettingActivity self,
                                                    CharacterSettingModel model, ActivitySettingCharacterBinding binding,
                                                    DeviceManager deviceManager) {
        // The presenter's constructor fills the spinner straight away, so the binding passed here
        // must be non-null.
        return new CharacterSettingPresenter(binding, self, model, deviceManager);
    }

    @Override
    protected CharacterSettingModel newModel(ExtrasParser params, NVLocalDeviceNode node, MediaPlayerParam playerParam) {
        return new CharacterSettingModel(node, playerParam);
    }

    @Override
    protected void onCreate(ExtrasParser params,
                            CharacterSettingModel model,
                            CharacterSettingPresenter presenter,
                            ActivitySettingCharacterBinding binding) {
    }

    @Override
    protected int getBindingLayout() {
        return R.layout.activity_setting_character;
    }

    public static void start(Context context, long instanceKey){
        new IntentBuilder(context, CharacterSettingActivity.class)
                .deviceControllerKey(instanceKey)
                .start(context);
    }

    @Override
    protected void setupComponent() {
        // When no component exists for the key, the error is logged and the injected fields stay
        // unset.
        MediaComponent mediaComponent = NVApplication.get(this).getMediaComponent(getInstanceKey());
        if(null == mediaComponent) {
            LOGGER.error("setupComponent failed for null component!!!");
        } else {
            mediaComponent.inject(this);
        }
    }
}
