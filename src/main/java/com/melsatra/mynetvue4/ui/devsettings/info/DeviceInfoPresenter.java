/*
 * Handles the device info screen's clicks and its visibility rule. It either starts the rename
 * screen with the current node and controller key, or finishes the activity.
 */
package com.melsatra.mynetvue4.ui.devsettings.info;

import android.view.View;

import com.melsatra.client.api.DeviceManager;
import com.melsatra.mynetvue4.ui.player.MediaPlayerParam;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;
import com.renviza.android.common.webapi.pojo.device.NVDeviceNode;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DeviceInfoPresenter {
    private static final Logger LOG = LoggerFactory.getLogger(DeviceInfoPresenter.class.getSimpleName());
    private DeviceInfoActivity mActivity;
    private DeviceInfoModel mModel;
    private Long instanceKey;

    public DeviceInfoPresenter(DeviceInfoActivity activity, DeviceInfoModel model,
                               DeviceManager deviceSettingManager,
                               MediaPlayerParam playerParam,
                               Long instanceKey) {
        mActivity = activity;
        mModel = model;
        this.instanceKey = instanceKey;
    }

    public boolean needGoneView(NVLocalDeviceNode node) {
        // True when the node's reachable value is LOCAL or the user is not the owner. For example,
        // an owner's node with any other reachable value gives false.
        return node.reachable == NVDeviceNode.NodeReachable.LOCAL || !mModel.mIsOwner;
    }

    public void onEditDeviceNameClick(View v) {
        // Passing instanceKey lets the rename screen reach the same MediaComponent.
        DeviceNameChangeActivity.start(mActivity, mModel.mNode.get(), instanceKey);
    }

    public void onBackBtnClick(View v) {
        mActivity.finish();
    }



}
