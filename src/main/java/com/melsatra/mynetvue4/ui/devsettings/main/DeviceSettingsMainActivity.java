/*
 * Shows the settings screen for one device and wires a data-binding layout to a model and a
 * presenter. preSetupComponent reads the device controller key from saved state or the launch
 * intent. setupComponent uses that key to find a MediaComponent that injects the fields, and
 * onCreate builds DeviceSettingsMainModel and DeviceSettingsMainPresenter from them. The key and
 * node are saved on teardown so the same lookup works after recreation, and onResume pushes the
 * current node to the MediaModule registered under the key.
 */
package com.melsatra.mynetvue4.ui.devsettings.main;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.melsatra.client.api.AccountManager;
import com.melsatra.client.api.DeviceManager;
import com.melsatra.client.api.HistoryManager;
import com.melsatra.clientj.webapi.NVKeyManager;
import com.melsatra.mynetvue4.DeviceSettingsBinding;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.component.MediaComponent;
import com.melsatra.mynetvue4.module.MediaModule;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.router.InstanceStateSaver;
import com.melsatra.mynetvue4.router.IntentBuilder;
import com.melsatra.mynetvue4.ui.player.MediaPlayerParam;
import com.melsatra.mynetvue4.utils.ActivityUtils;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;
import com.renviza.android.common.webapi.pojo.user.NVUserCredential;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DeviceSettingsMainActivity extends BaseActivity {
    private static final Logger                      LOG = LoggerFactory.getLogger(DeviceSettingsMainActivity.class.getSimpleName());
    private              DeviceSettingsBinding       mBinding;
    @Inject NVLocalDeviceNode                        deviceNode;
    @Inject HistoryManager                           historyManager;
    @Inject NVKeyManager                             keyManager;
    @Inject AccountManager accountManager;
    /**
     * Used to look up NVApplication's media component and module; first assigned in
     * preSetupComponent, then overwritten by injection.
     */
    @Inject Long                                     instanceKey;
    @Inject DeviceManager deviceNodeManager;
    @Inject MediaPlayerParam mediaPlayerParam;
    @Inject NVUserCredential userCredential;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LOG.info("after injected: instanceKey={}, node={}", instanceKey, JSON.toJSONString(deviceNode));
        mBinding = ActivityUtils.setContentViewWithBinding(this, R.layout.activity_device_settings);
        // Without a player parameter the screen defaults to owner mode; otherwise ownership comes
        // from the parameter's isDeviceOwner flag.
        if (mediaPlayerParam == null) {
            LOG.info("mediaPlayParam is null");
            mBinding.setIsOwner(true);
        } else {
            LOG.info("isDeviceOwner :{}", mediaPlayerParam.isDeviceOwner);
            mBinding.setIsOwner(mediaPlayerParam.isDeviceOwner);
        }
        // Injection can leave the node null, so it is recovered from saved state or the intent; if
        // that also fails, the screen closes before any model or presenter is built.
        if (deviceNode == null) {
            try {
                deviceNode = new ExtrasParser(savedInstanceState, getIntent()).deviceNode();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (deviceNode == null) {
                LOG.error("Cannot get device node");
                finish();
                return;
            }
        }
        boolean isDoorBell = mediaPlayerParam != null && mediaPlayerParam.isDoorBell;

        // The model takes a primitive long, so instanceKey has to be non-null here or unboxing
        // throws.
        DeviceSettingsMainModel model = new DeviceSettingsMainModel(deviceNode, instanceKey, mediaPlayerParam);
        DeviceSettingsMainPresenter presenter = new DeviceSettingsMainPresenter(this, model, mBinding, keyManager, deviceNodeManager, accountManager, mediaPlayerParam);
        mBinding.setModel(model);
        mBinding.setIsDoorBell(isDoorBell);
        if(userCredential != null) mBinding.setUserId(userCredential.userID);
        mBinding.setPresenter(presenter);
        presenter.updateDeviceNodeStata();
    }

    /**
     * clearTop with singleTop returns to an instance already in the task instead of stacking a new
     * one; the intent carries no key or node extras.
     */
    public static void startClearTop(Context context) {
        new IntentBuilder(context, DeviceSettingsMainActivity.class)
                .clearTop()
                .singleTop()
                .start(context);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // No module may be registered for this key, in which case the node update is skipped.
        MediaModule mediaModule = NVApplication.get(this).getMediaModule(instanceKey);
        if (mediaModule != null) {
            mediaModule.updateDeviceNode(deviceNode);
        }
    }

    @Override
    protected void preSetupComponent(@Nullable Bundle savedInstanceState) {
        try {
            instanceKey = new ExtrasParser(savedInstanceState, getIntent()).deviceControllerKey();
            LOG.info("preSetupComponent: instanceKey={}", instanceKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Writes the key and node into the outgoing bundle, which Android later passes back as the
        // savedInstanceState that preSetupComponent and onCreate hand to ExtrasParser.
        super.onSaveInstanceState(new InstanceStateSaver(outState).deviceControllerKey(instanceKey).deviceNode(deviceNode).saved());
    }

    @Override
    protected void setupComponent() {
        MediaComponent component = NVApplication.get(this).getMediaComponent(instanceKey);
        // With no component for the key, no field is injected, so mediaPlayerParam and the rest
        // stay null; onCreate then treats the user as owner and recovers the node itself.
        if (component == null) {
            LOG.error("setupComponent failed for key={}", instanceKey);
            return;
        }
        component.inject(this);
    }
}
