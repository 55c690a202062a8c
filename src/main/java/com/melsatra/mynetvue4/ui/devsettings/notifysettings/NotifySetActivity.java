/*
 * Shows and edits a device's push-notification settings. preSetupComponent reads the device
 * controller key from the saved state or the launching intent. setupComponent uses that key to
 * find the media component that fills the @Inject fields, so the key must be read first. onCreate
 * then inflates the layout and hands the injected device node and manager to a NotifySetPresenter,
 * which loads the settings and writes changes back. The key is saved again when state is saved, so
 * the same component can be found after the activity is recreated.
 */
package com.melsatra.mynetvue4.ui.devsettings.notifysettings;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.melsatra.client.api.DeviceManager;
import com.melsatra.mynetvue4.NotifySetBinding;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.component.MediaComponent;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.router.InstanceStateSaver;
import com.melsatra.mynetvue4.router.IntentBuilder;
import com.melsatra.mynetvue4.utils.ActivityUtils;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NotifySetActivity extends BaseActivity {
    private static final Logger LOG = LoggerFactory.getLogger(NotifySetActivity.class.getSimpleName());

    private NotifySetBinding mBinding;
    private NotifySetPresenter mPresenter;
    @Inject
    DeviceManager               mamager;
    @Inject
    NVLocalDeviceNode           deviceNode;
    @Inject
    Long        instanceKey;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LOG.info("after injected: instanceKey={}", instanceKey);
        initBinding();
    }

    private void initBinding() {
        mBinding = ActivityUtils.setContentViewWithBinding(this, R.layout.activity_notfy_set);
        // If injection failed, deviceNode and mamager are null here and the presenter receives
        // them as they are.
        mPresenter = new NotifySetPresenter(this, mBinding, deviceNode, mamager);
        mBinding.setPresenter(mPresenter);
    }

    public static void start(Context context, long deviceControllerKey) {
        new IntentBuilder(context, NotifySetActivity.class)
                .deviceControllerKey(deviceControllerKey)
                .start(context);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Writing the key into the outgoing state lets ExtrasParser find it in savedInstanceState
        // when the activity is rebuilt.
        super.onSaveInstanceState(new InstanceStateSaver(outState)
                .deviceControllerKey(instanceKey)
                .saved());
    }

    @Override
    protected void preSetupComponent(@Nullable Bundle savedInstanceState) {
        try {
            instanceKey = new ExtrasParser(
                    savedInstanceState,
                    getIntent()
            ).deviceControllerKey();
            LOG.info("preSetupComponent: instanceKey={}", instanceKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void setupComponent() {
        MediaComponent component = NVApplication.get(this).getMediaComponent(instanceKey);
        if (component != null) {
            component.inject(this);
        } else {
            LOG.error("setupComponent failed for key={}", instanceKey);
        }
    }

    @Override
    public void onBackPressed() {
        // The presenter saves changed settings and finishes the activity itself
        if(mPresenter != null) {
            mPresenter.back(null);
        } else {
            // Without a presenter there are no switch states to compare or save, so the default
            // back handling applies.
            super.onBackPressed();
        }
    }
}
