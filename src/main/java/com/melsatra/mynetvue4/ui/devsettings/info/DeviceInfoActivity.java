/*
 * Shows a device's information screen. preSetupComponent reads the device controller key from the
 * saved state or the intent. setupComponent uses that key to fetch a MediaComponent, which injects
 * the device manager, player parameters, node and key. onCreate then builds a DeviceInfoModel and
 * a DeviceInfoPresenter and binds both to the layout. onSaveInstanceState writes the key back, so
 * a recreated activity can find the same component.
 */
package com.melsatra.mynetvue4.ui.devsettings.info;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.melsatra.client.api.DeviceManager;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.component.MediaComponent;
import com.melsatra.mynetvue4.databinding.ActivityDeviceInfoBinding;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.router.InstanceStateSaver;
import com.melsatra.mynetvue4.router.IntentBuilder;
import com.melsatra.mynetvue4.ui.player.MediaPlayerParam;
import com.melsatra.mynetvue4.utils.ActivityUtils;
import com.melsatra.mynetvue4.utils.NVUtils;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DeviceInfoActivity extends BaseActivity {
    private static final Logger LOG = LoggerFactory.getLogger(DeviceInfoActivity.class.getSimpleName());
    @Inject
    DeviceManager deviceSettingManager;
    @Inject
    MediaPlayerParam mediaPlayerParam;
    @Inject
    NVLocalDeviceNode deviceNode;

    private DeviceInfoPresenter mPresenter;
    private ActivityDeviceInfoBinding mBinding;
    private DeviceInfoModel mModel;

    @Inject
    Long instanceKey;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LOG.info("after injected: instanceKey={}", instanceKey);
        initBinding();
    }

    private void initBinding() {
        mBinding = ActivityUtils.setContentViewWithBinding(this, R.layout.activity_device_info);
        // The node stays null when no component was found for the key. In that case it is read
        // from the launching intent.
        if (deviceNode == null) {
            deviceNode = NVUtils.parseDeviceNode(getIntent());
            LOG.warn("parse node from intent: {}", JSON.toJSONString(deviceNode));
        }
        mModel = new DeviceInfoModel(deviceNode);
        // Ownership comes from the player parameters and decides which views the presenter hides.
        mModel.mIsOwner = mediaPlayerParam != null && mediaPlayerParam.isDeviceOwner;
        mBinding.setModel(mModel);
        mPresenter = new DeviceInfoPresenter(this, mModel, deviceSettingManager, mediaPlayerParam, instanceKey);
        mBinding.setPresenter(mPresenter);
    }

    /**
     * The controller key put into the intent here is the one preSetupComponent later reads, which
     * links this screen to the caller's MediaComponent.
     */
    public static void start(Context context, NVLocalDeviceNode node, long deviceControllerKey) {
        new IntentBuilder(context, DeviceInfoActivity.class)
                .deviceNode(node)
                .deviceControllerKey(deviceControllerKey)
                .start(context);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // notifyChange makes views bound to mNode re-read the node even though the reference has
        // not changed. Edits to its fields made while another screen was on top then show up.
        mModel.mNode.notifyChange();
    }

    @Override
    protected void preSetupComponent(@Nullable Bundle savedInstanceState) {
        try {
            // A failure here is only printed, so instanceKey keeps whatever value it already had.
            instanceKey = new ExtrasParser(savedInstanceState, getIntent()).deviceControllerKey();
            LOG.info("preSetupComponent: instanceKey={}", instanceKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(new InstanceStateSaver(outState).deviceControllerKey(instanceKey).saved());
    }

    @Override
    protected void setupComponent() {
        MediaComponent c = NVApplication.get(this).getMediaComponent(instanceKey);
        // With no component, the injected fields stay unset and only an error is logged.
        if (c == null) {
            LOG.error("setupComponent failed for key={}", instanceKey);
            return;
        }
        c.inject(this);
    }
}
