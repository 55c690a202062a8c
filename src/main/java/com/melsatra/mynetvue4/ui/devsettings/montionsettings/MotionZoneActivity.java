/*
 * Screen showing a grid of selectable motion zones over the device's latest thumbnail.
 * initPresenterAndModel reads the original setting from saved state or the intent. It takes the
 * zone set from saved state when present and from the setting otherwise, and it takes the node
 * from injection or, failing that, from the intent. The adapter then owns the selection, which is
 * read back into the model on back press and saved on recreation. The presenter receives
 * deviceManager when it is built, so injection has to happen before onCreate reaches it.
 */
package com.melsatra.mynetvue4.ui.devsettings.montionsettings;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.melsatra.client.api.DeviceManager;
import com.melsatra.client.utils.FileUtils;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.component.MediaComponent;
import com.melsatra.mynetvue4.databinding.MotionZoneActivityBinding;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.router.InstanceStateSaver;
import com.melsatra.mynetvue4.router.IntentBuilder;
import com.melsatra.mynetvue4.ui.player.MediaPlayerParam;
import com.melsatra.mynetvue4.utils.ActivityUtils;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceFunctionSetting;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;

import java.util.Set;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 1、motion zone detection settings
 */
public class MotionZoneActivity extends BaseActivity {

    public static final Logger                          LOG                     = LoggerFactory.getLogger(MotionZoneActivity.class.getSimpleName());

    private MotionZoneAdapter                           mAdapter;
    private MotionZoneActivityBinding                   mBinding;
    private static final int                            GRID_HORIZONTAL         = 3;
    /**
     * Column count passed to the GridLayoutManager.
     */
    private static final int                            GRID_VERTICAL           = 4;
    private MotionZoneModel                             mModel;
    private MotionZonePresenter                         mPresenter;

    /**
     * When injection leaves this null, initPresenterAndModel fills it from the extras.
     */
    @Inject NVLocalDeviceNode deviceNode;
    @Inject MediaPlayerParam                            mediaParam;
    @Inject DeviceManager                               deviceManager;
    @Inject
    Long instanceKey;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresenterAndModel(savedInstanceState);
    }

    private void initPresenterAndModel(Bundle savedInstanceState) {
        mModel = new MotionZoneModel();
        mPresenter = new MotionZonePresenter(this, mModel, deviceManager);
        try {
            ExtrasParser parser = new ExtrasParser(savedInstanceState, getIntent());
            mModel.mOriginSetting = parser.motionSetting();
            // Returning here skips initBinding, so no layout is set and only the missing-data
            // dialog appears.
            if (isOriginSettingNull())
                return;
            Set<Integer> list = parser.motionZoneList();
            // A zone set saved at recreation takes priority over the zones stored in the original
            // setting.
            if(list == null)
                mModel.mZoneList = mModel.mOriginSetting.motionZones;
            else
                mModel.mZoneList = list;
            if (deviceNode == null)
                deviceNode = parser.deviceNode();
            mModel.mNode = deviceNode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        initBinding();
    }

    private boolean isOriginSettingNull() {
        boolean result = false;
        if (mModel == null || mModel.mOriginSetting == null) {
            DialogUtils.showMissNecessaryDataDialog(this);
            result = true;
        }
        return result;
    }

    private void initBinding() {
        mBinding = ActivityUtils.setContentViewWithBinding(this, R.layout.motion_zone_activity);
        mAdapter = new MotionZoneAdapter(GRID_HORIZONTAL, 12);
        GridLayoutManager manager = new GridLayoutManager(this, GRID_VERTICAL);
        mBinding.zoneGridList.setAdapter(mAdapter);
        mBinding.zoneGridList.setLayoutManager(manager);
        // Seeds the adapter with the starting zone set; the adapter's enabled set becomes the
        // edited selection from here on.
        mAdapter.notifyDataChanged(mModel.mZoneList);
        setBackgroundImage();
    }

    public void setBackgroundImage() {
        // Uses the stored thumbnail only when the path is set and the file exists, and falls back
        // to the bundled default drawable otherwise.
        if (mediaParam != null && mediaParam.thumbPath != null && FileUtils.isFileExist(mediaParam.thumbPath))
            mBinding.previewImage.setBackground(Drawable.createFromPath(mediaParam.thumbPath));
        else
            mBinding.previewImage.setBackground(AppCompatResources.getDrawable(this, R.drawable.vuebell_default));
    }

    /**
     * Click handler for the layout; it ignores the view and takes the same path as the system back
     * key.
     */
    public void backClick(View view) {
        onBackPressed();
    }

    /**
     * Unlike MotionTimeActivity, this also puts the device node into the intent, so
     * initPresenterAndModel can use it when injection does not provide one.
     */
    public static void start(Context context, NVLocalDeviceNode deviceNode, long key, NVLocalDeviceFunctionSetting originSetting) {
        new IntentBuilder(context, MotionZoneActivity.class)
                .deviceNode(deviceNode)
                .deviceControllerKey(key)
                .motionSetting(originSetting)
                .start(context);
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
        if (mAdapter == null) {
            super.onSaveInstanceState(outState);
            return;
        }
        // Saves the adapter's live selection rather than mModel.mZoneList, so unsent edits survive
        // recreation and are read back as motionZoneList.
        super.onSaveInstanceState(new InstanceStateSaver(outState)
                .deviceControllerKey(instanceKey)
                .deviceNode(mModel.mNode)
                .motionZoneList(mAdapter.getEnableList())
                .motionSetting(mModel.mOriginSetting)
                .saved());
    }

    @Override
    protected void setupComponent() {
        MediaComponent mediaComponent = NVApplication.get(this).getMediaComponent(instanceKey);
        if (mediaComponent == null) {
            // With no media component for the key, injection is skipped and deviceNode, mediaParam
            // and deviceManager stay null.
            LOG.error("setupComponent failed for key={}", instanceKey);
            return;
        }
        mediaComponent.inject(this);
    }

    @Override
    public void onBackPressed() {
        if (mPresenter != null) {
            // The grid selection is copied into the model first because the presenter's pressBack
            // works from mModel.
            mModel.mZoneList = mAdapter.getEnableList();
            LOG.info("zone list : {}", mModel.mZoneList.toString());
            mPresenter.pressBack();
            return;
        }
        super.onBackPressed();
    }
}
