/*
 * Shows a screen listing motion call phone numbers for a device. onCreate parses the device node
 * and service status and builds a MotionPhoneListModel that carries only the node. It then creates
 * a presenter from the model, binding, manager and status, and binds both to the layout. The title
 * bar's right click is passed to the presenter, and back simply closes the screen.
 */
package com.melsatra.mynetvue4.ui.devsettings.motioncall.phonesettings;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.melsatra.client.api.DeviceManager;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.databinding.ActivityMotionPhoneSettingsBinding;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.router.IntentBuilder;
import com.melsatra.mynetvue4.utils.ActivityUtils;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebGetMotionCallServiceResponse;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MotionPhoneListActivity extends BaseActivity {

    private static final Logger LOG = LoggerFactory.getLogger(MotionPhoneListActivity.class.getSimpleName());

    /**
     * Filled by MotionPhoneListActivity_MembersInjector through the user component in
     * setupComponent.
     */
    @Inject DeviceManager    manager;
    MotionPhoneListPresenter presenter;
    NVLocalDeviceNode        mDeviceNode;
    NVLocalWebGetMotionCallServiceResponse mServiceStatus;
    private ActivityMotionPhoneSettingsBinding binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityUtils.setContentViewWithBinding(this, R.layout.activity_motion_phone_settings);
        // Has to come before the model and presenter are built, since both take the parsed values.
        initData(savedInstanceState);
        MotionPhoneListModel model = new MotionPhoneListModel();
        model.setDeviceNode(mDeviceNode);
        // The service status goes only to the presenter, never into the model.
        presenter = new MotionPhoneListPresenter(this, model, binding, manager, mServiceStatus);
        binding.setModel(model);
        binding.setPresenter(presenter);
    }

    private void initData(Bundle savedInstanceState) {
        try {
            ExtrasParser parser = new ExtrasParser(savedInstanceState, getIntent());
            mDeviceNode         = parser.deviceNode();
            // If parsing throws, the exception is only printed and both fields stay null.
            mServiceStatus      = parser.motionCallServiceStatus();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onTitleBackPressed(View view){
        onBackPressed();
    }

    public void onTitleRightClick(View view){
        presenter.onTitleRightClick(view);
    }

    /**
     * Packs the node and status into intent extras with clear-top. These are the extras that
     * initData reads back.
     */
    public static void start(Context context, NVLocalDeviceNode node, NVLocalWebGetMotionCallServiceResponse serviceStatus){
        new IntentBuilder(context, MotionPhoneListActivity.class)
                .deviceNode(node)
                .motionCallServiceStatus(serviceStatus)
                .clearTop()
                .start(context);
    }

    @Override
    protected void setupComponent() {
        NVApplication.get(this).getUserComponent().inject(this);
    }
}
