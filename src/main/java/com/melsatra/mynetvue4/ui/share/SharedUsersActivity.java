/*
 * Screen that lists who a device is shared with. It reads the device node from the launching
 * intent and stores it in a SharedUsersModel. It then hands the model, binding, DeviceManager and
 * AmazonClientManager to a SharedUsersPresenter, which does the work. Title-bar clicks go either
 * to the back action or to the presenter.
 */
package com.melsatra.mynetvue4.ui.share;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.melsatra.client.amazon.AmazonClientManager;
import com.melsatra.client.api.DeviceManager;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.SharedUsersBinding;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.utils.ActivityUtils;
import com.melsatra.mynetvue4.utils.NVUtils;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;

import javax.inject.Inject;

public class SharedUsersActivity extends BaseActivity {

    private SharedUsersBinding binding;
    SharedUsersPresenter presenter;

    @Inject
    DeviceManager manager;

    @Inject
    AmazonClientManager amazonClientManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityUtils.setContentViewWithBinding(this, R.layout.activity_shared_users);

        // The node comes from the launching intent, so this screen needs an intent that
        // NVUtils.parseDeviceNode can read.
        NVLocalDeviceNode node = NVUtils.parseDeviceNode(getIntent());
        SharedUsersModel model = new SharedUsersModel();
        model.setDeviceNode(node);

        presenter = new SharedUsersPresenter(this, model, binding, manager, amazonClientManager);

        binding.setModel(model);
        binding.setPresenter(presenter);
    }

    @Override
    protected void setupComponent() {
        // Injects from the user component, unlike ResetPwdActivity, which uses the application
        // component.
        NVApplication.get(this).getUserComponent().inject(this);
    }

    public void onTitleBackPressed(final View view) {
        this.onBackPressed();
    }

    /**
     * The presenter is kept in a field so that title clicks can reach it after onCreate.
     */
    public void onTitleRightClick(final View view) {
        presenter.onTitleRightClick(view);
    }

    public static void start(final NVLocalDeviceNode deviceNode) {
    }
}
