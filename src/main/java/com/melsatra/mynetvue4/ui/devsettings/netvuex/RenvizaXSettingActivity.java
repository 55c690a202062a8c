/*
 * Screen for a device's smart guard setting, built on the shared function-setting base activity.
 * The base class gets a RenvizaXSettingModel from newModel, built from the device node and player
 * parameters, and a RenvizaXSettingPresenter from newPresenter that drives the netvuex_activity
 * layout. setupComponent fills the activity's injected fields from the application's media
 * component. Other screens open it through start with an instance key.
 */
package com.melsatra.mynetvue4.ui.devsettings.netvuex;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.melsatra.client.api.DeviceManager;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.component.MediaComponent;
import com.melsatra.mynetvue4.databinding.NetvuexActivityBinding;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.router.IntentBuilder;
import com.melsatra.mynetvue4.ui.devsettings.BaseFunctionSettingActivity;
import com.melsatra.mynetvue4.ui.player.MediaPlayerParam;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RenvizaXSettingActivity extends BaseFunctionSettingActivity<RenvizaXSettingActivity,
        RenvizaXSettingModel,
        NetvuexActivityBinding,
        RenvizaXSettingPresenter> {
    public static final Logger LOG = LoggerFactory.getLogger(RenvizaXSettingActivity.class.getSimpleName());

    @Override
    protected RenvizaXSettingPresenter newPresenter(ExtrasParser extrasParser, RenvizaXSettingActivity self, RenvizaXSettingModel model, NetvuexActivityBinding binding, DeviceManager deviceManager) {
        return new RenvizaXSettingPresenter(self, model, binding, deviceManager);
    }

    @Override
    protected RenvizaXSettingModel newModel(ExtrasParser params, NVLocalDeviceNode node, MediaPlayerParam playerParam) {
        return new RenvizaXSettingModel(node, playerParam);
    }

    @Override
    protected void onCreate(ExtrasParser params, RenvizaXSettingModel viewModel, RenvizaXSettingPresenter presenter, NetvuexActivityBinding binding) {
    }

    @Override
    protected int getBindingLayout() {
        return R.layout.netvuex_activity;
    }

    /**
     * Opens this screen with the instance key attached to the intent as the device controller key.
     */
    public static void start(Context context, long instanceKey){
        new IntentBuilder(context, RenvizaXSettingActivity.class)
                .deviceControllerKey(instanceKey)
                .start(context);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setupComponent() {
        // The component is looked up by the instance key; if none exists for it, the error is
        // logged and injection is skipped, so this activity's injected fields stay unset.
        MediaComponent mediaComponent = NVApplication.get(this).getMediaComponent(getInstanceKey());
        if(null == mediaComponent) {
            LOGGER.error("setupComponent failed for null component!!!");
        } else {
            mediaComponent.inject(this);
        }
    }
}
