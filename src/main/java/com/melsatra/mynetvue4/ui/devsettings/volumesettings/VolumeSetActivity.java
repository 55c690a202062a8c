/*
 * Hosts the volume settings screen. preSetupComponent reads the controller key from the saved
 * state or the launching intent, setupComponent uses that key to find the media component that
 * fills the injected fields, and the factory methods then build a VolumeModel and a
 * VolumeSetPresenter from those fields. setupComponent depends on instanceKey already having been
 * set by preSetupComponent. When the activity is saved, the device node and the key are written
 * back, so a recreated activity can find the same component again.
 */
package com.melsatra.mynetvue4.ui.devsettings.volumesettings;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.melsatra.client.api.DeviceManager;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.VolumeSetBinding;
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.component.MediaComponent;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.router.InstanceStateSaver;
import com.melsatra.mynetvue4.ui.devsettings.DeviceSettingsBaseActivity;
import com.melsatra.mynetvue4.ui.player.MediaPlayerParam;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;

import javax.inject.Inject;

public class VolumeSetActivity extends DeviceSettingsBaseActivity<VolumeSetActivity, VolumeModel, VolumeSetBinding, VolumeSetPresenter> {

    @Inject
    Long instanceKey;
    @Inject
    NVLocalDeviceNode deviceNode;
    @Inject
    DeviceManager deviceSettingManager;
    @Inject
    MediaPlayerParam mediaPlayerParam;
    
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The node and key are stored under the same extras that ExtrasParser reads in
        // preSetupComponent, which lets a recreated activity resolve the same media component.
        super.onSaveInstanceState(new InstanceStateSaver(outState)
                .deviceNode(deviceNode)
                .deviceControllerKey(instanceKey)
                .saved()
        );
    }

    @Override
    protected void onCreate(ExtrasParser extras, VolumeModel viewModel, VolumeSetPresenter presenter, VolumeSetBinding binding) {
        // Handing the presenter to the binding lets the layout route its view events to it.
        binding.setPresenter(presenter);
    }

    @Override
    protected void preSetupComponent(@Nullable Bundle savedInstanceState) {
        // If parsing throws, the stack trace is printed and instanceKey keeps its earlier value
        // (null on a fresh instance), and setupComponent then looks up the component with that
        // value.
        try {
            instanceKey = new ExtrasParser(savedInstanceState, getIntent()).deviceControllerKey();
            LOG.info("preSetupComponent: instanceKey={}", instanceKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected VolumeModel newModel(ExtrasParser extras, NVLocalDeviceNode deviceNode, MediaPlayerParam mediaPlayerParam) {
        return new VolumeModel(deviceNode, mediaPlayerParam);
    }

    @Override
    protected VolumeSetPresenter newPresenter(ExtrasParser extras, VolumeSetActivity activity, VolumeModel model, VolumeSetBinding binding, DeviceManager deviceManager) {
        // The presenter is built from this activity's injected fields rather than from the
        // activity and deviceManager arguments, so it needs setupComponent to have injected them
        // first.
        return new VolumeSetPresenter(this, model, binding, deviceSettingManager, deviceNode, mediaPlayerParam);
    }

    @Override
    protected void setupComponent() {
        final MediaComponent mediaComponent = NVApplication.get(this).getMediaComponent(instanceKey);
        // With no component for the key nothing is injected, so deviceNode, mediaPlayerParam and
        // deviceSettingManager stay null and only an error is logged.
        if (mediaComponent == null) {
            LOG.error("setupComponent failed for key={}", instanceKey);
        } else {
            mediaComponent.inject(this);
        }
    }

    @Override
    protected int getBindingLayout() {
        return R.layout.activity_volume_set;
    }
}
