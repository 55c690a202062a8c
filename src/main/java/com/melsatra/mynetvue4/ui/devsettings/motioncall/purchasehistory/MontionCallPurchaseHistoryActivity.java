/*
 * Hosts the motion call purchase history screen for one device. It reads the device node from the
 * launching intent and wraps it in a model. It then hands the model, the binding and the injected
 * device manager to a presenter that loads and shows the list. The layout's bindings reach back to
 * both the model and the presenter.
 */
package com.melsatra.mynetvue4.ui.devsettings.motioncall.purchasehistory;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.melsatra.client.api.DeviceManager;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.databinding.ActivityMotionCallPurchaseHistoryBinding;
import com.melsatra.mynetvue4.router.IntentBuilder;
import com.melsatra.mynetvue4.utils.NVUtils;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MontionCallPurchaseHistoryActivity extends BaseActivity {

    private static final Logger LOG = LoggerFactory.getLogger(MontionCallPurchaseHistoryActivity.class.getSimpleName());

    private ActivityMotionCallPurchaseHistoryBinding binding;

    MontionCallPurchaseHistoryPresenter presenter;

    /**
     * Filled by setupComponent through the user component. It must already be set when onCreate
     * builds the presenter, because the presenter keeps this reference for every fetch.
     */
    @Inject
    DeviceManager manager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_motion_call_purchase_history);
        // This is the same node that start puts into the intent.
        NVLocalDeviceNode deviceNode = NVUtils.parseDeviceNode(getIntent());
        MontionCallPurchaseHistoryModel model = new MontionCallPurchaseHistoryModel();
        model.setDeviceNode(deviceNode);
        // Building the presenter starts the first list fetch at once.
        presenter = new MontionCallPurchaseHistoryPresenter(this, model, binding, manager);
        binding.setModel(model);
        binding.setPresenter(presenter);
    }

    public void onTitleBackPressed(View view) {
        onBackPressed();
    }

    /**
     * Puts the device node into the intent, where onCreate reads it back with parseDeviceNode.
     */
    public static void start(Context context, NVLocalDeviceNode deviceNode) {
        new IntentBuilder(context, MontionCallPurchaseHistoryActivity.class)
                .deviceNode(deviceNode)
                .clearTop()
                .start(context);
    }

    @Override
    protected void setupComponent() {
        NVApplication app = NVApplication.get(this);
        app.getUserComponent().inject(this);
    }
}
