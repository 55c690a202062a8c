/*
 * Device time settings screen built on DeviceSettingsBaseActivity, which calls the hooks here to
 * supply the layout, build the model and presenter, and inject dependencies. setupComponent finds
 * the media component by the base class's instance key and injects this activity. newModel wraps
 * the device node, and newPresenter hands the model's devNode and the manager to
 * DeviceTimeSetPresenter. The onCreate hook then binds that presenter to the layout.
 */
package com.melsatra.mynetvue4.ui.devsettings.timesettings;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.melsatra.client.api.DeviceManager;
import com.melsatra.mynetvue4.DeviceTimeSetBinding;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.component.MediaComponent;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.router.IntentBuilder;
import com.melsatra.mynetvue4.ui.devsettings.DeviceSettingsBaseActivity;
import com.melsatra.mynetvue4.ui.player.MediaPlayerParam;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;

public class DeviceTimeSetActivity extends DeviceSettingsBaseActivity<
        DeviceTimeSetActivity, DeviceTimeModel, DeviceTimeSetBinding, DeviceTimeSetPresenter> {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setupComponent() {
        MediaComponent component = NVApplication.get(this)
                .getMediaComponent(getInstanceKey());
        if (component == null) {
            // With no component, the injected fields in the base class stay unset.
            LOG.error("setupComponent failed for null component!!!");
        } else {
            component.inject(this);
        }
    }

    public static void start(Context context, NVLocalDeviceNode devNode, long deviceControllerKey) {
        // The device node and the controller key both travel to the new activity as intent extras.
        new IntentBuilder(context, DeviceTimeSetActivity.class)
                .deviceNode(devNode)
                .deviceControllerKey(deviceControllerKey)
                .start(context);
    }

    @Override
    protected DeviceTimeModel newModel(ExtrasParser parser, NVLocalDeviceNode deviceNode, MediaPlayerParam param) {
        return new DeviceTimeModel(deviceNode, param);
    }

    @Override
    protected DeviceTimeSetPresenter newPresenter(ExtrasParser parser, DeviceTimeSetActivity activity, DeviceTimeModel model, DeviceTimeSetBinding binding, DeviceManager deviceManager) {
        // The device node comes from the model that newModel built.
        return new DeviceTimeSetPresenter(this, model, binding, deviceManager, model.devNode);
    }

    @Override
    protected void onCreate(ExtrasParser parser, DeviceTimeModel model, DeviceTimeSetPresenter presenter, DeviceTimeSetBinding binding) {
        // Binding the presenter lets the layout's expressions and click handlers call into it.
        binding.setPresenter(presenter);
    }

    @Override
    protected int getBindingLayout() {
        return R.layout.activity_device_time_set;
    }
}
