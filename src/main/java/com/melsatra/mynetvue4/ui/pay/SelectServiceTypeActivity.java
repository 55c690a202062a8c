/*
 * Lets the user choose full-record or cloud-record service for a device passed in the intent
 * extras. onCreate reads the device node and fills a binding model whose flags come from the
 * device's ability value, so the layout can reflect what the device supports. Each buy button
 * fetches the current service info behind a progress dialog. If canBuy allows it, the screen then
 * either shows a trial or start dialog, or opens CloudInfoActivity with the matching expiry and
 * finishes. Request failures go to ExceptionUtils.
 */
package com.melsatra.mynetvue4.ui.pay;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.melsatra.client.api.DeviceManager;
import com.melsatra.client.api.HistoryManager;
import com.melsatra.client.common.ability.DeviceAbility;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.databinding.ActivitySelectServiceTypeBinding;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.router.IntentBuilder;
import com.melsatra.mynetvue4.ui.devsettings.cloudservicesettings.CloudInfoActivity;
import com.melsatra.mynetvue4.ui.devsettings.cloudservicesettings.CloudServiceStartDialog;
import com.melsatra.mynetvue4.ui.devsettings.cloudservicesettings.FullRecordTrialDialog;
import com.melsatra.mynetvue4.ui.devsettings.cloudservicesettings.GetServiceInfoRequest;
import com.melsatra.mynetvue4.utils.ActivityUtils;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.utils.ExceptionUtils;
import com.melsatra.mynetvue4.utils.NVUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;
import com.renviza.android.client.enums.PAY_SERVICE;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;
import com.renviza.android.common.webapi.pojo.device.NVFullRecordServiceInfo;
import com.renviza.android.common.webapi.pojo.device.NVServiceInfo;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SelectServiceTypeActivity extends BaseActivity {
    public static final Logger LOG = LoggerFactory.getLogger(SelectServiceTypeActivity.class.getSimpleName());
    private ActivitySelectServiceTypeBinding mBinding;
    private SelectServiceTypeModel model;
    private NVLocalDeviceNode  deviceNode;
    /**
     * Keeps the latest progress dialog so that hideProgress dismisses the one showProgress
     * created.
     */
    private NVDialogFragment   mProgress;

    /**
     * Filled in by setupComponent through the user component. It serves both service-info
     * requests.
     */
    @Inject
    HistoryManager historyManager;

    @Inject
    DeviceManager deviceManager;

    @Override
    protected void setupComponent() {
        NVApplication.get(this).getUserComponent().inject(SelectServiceTypeActivity.this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // ExtrasParser reads the node from savedInstanceState or the intent. Any exception is
            // only printed, and onCreate continues.
            deviceNode = new ExtrasParser(savedInstanceState, getIntent()).deviceNode();
        } catch (Exception e) { e.printStackTrace(); }

        // The binding must exist before setAbilityView, because that method calls
        // mBinding.setModel.
        mBinding = ActivityUtils.setContentViewWithBinding(this, R.layout.activity_select_service_type);
        model = new SelectServiceTypeModel();
        setAbilityView();
    }

    private void setAbilityView() {
        // Both flags are set from the node's ability value before the model is bound, so the first
        // layout pass already sees them.
        DeviceAbility abilities = new DeviceAbility(deviceNode.ability);
        model.isFullRecord.set(abilities.canFullRecord());
        model.isRingRecord.set(abilities.canRingRecord());
        mBinding.setModel(model);
    }

    private void showProgress() {
        // Each call creates a new dialog and overwrites mProgress.
        mProgress = NVDialogFragment.newProgressDialog(this);
        DialogUtils.showDialogFragment(this, mProgress);
    }

    private void hideProgress() {
        DialogUtils.dismissDialog(this, mProgress);
    }

    /**
     * Uses the device's webEndpoint and deviceID. The callback calls beforeRequest first, then
     * either onSuccess or onFailed.
     */
    public void buyFullRecord(View view) {
        GetServiceInfoRequest.getFullRecordServiceInfo(historyManager, deviceNode.webEndpoint, deviceNode.deviceID,
                new GetServiceInfoRequest.GetFullRecordServiceInfoCallback() {
            @Override
            public void beforeRequest() {
                showProgress();
            }

            @Override
            public void onSuccess(NVFullRecordServiceInfo fullRecordServiceInfo) {
                hideProgress();
                // A null info only logs an error. Progress is already hidden and the screen stays
                // open.
                if (fullRecordServiceInfo != null) {
                    // When canBuy with true returns false, nothing further happens here.
                    if (NVUtils.canBuy(SelectServiceTypeActivity.this, deviceNode, true)) {
                        // The trial dialog path does not finish the activity, so the user stays on
                        // this screen.
                        if (FullRecordTrialDialog.needShow(fullRecordServiceInfo, deviceNode)) {
                            new FullRecordTrialDialog().show(
                                    SelectServiceTypeActivity.this,
                                    deviceManager,
                                    deviceNode.webEndpoint,
                                    deviceNode.deviceID,
                                    null);
                        } else {
                            // Passes fullRecordExpire as the expiry and finishes, so going back
                            // skips this screen.
                            CloudInfoActivity.start(SelectServiceTypeActivity.this, deviceNode, PAY_SERVICE.FULL_RECORD,
                                                     fullRecordServiceInfo.fullRecordExpire);
                            finish();
                        }
                    }
                } else {
                    LOG.error("full record service info is null");
                }
            }

            @Override
            public void onFailed(Throwable throwable) {
                LOG.info("get full record service failed");
                hideProgress();
                ExceptionUtils.handleException(SelectServiceTypeActivity.this, throwable);
            }
        });
    }

    public void buyCloudRecord(View view) {
        GetServiceInfoRequest.getCloudServiceInfo(historyManager, deviceNode.webEndpoint, deviceNode.deviceID,
                new GetServiceInfoRequest.GetCloudServiceInfoCallback() {
            @Override
            public void beforeRequest() {
                showProgress();
            }

            @Override
            public void onSuccess(NVServiceInfo serviceInfo) {
                hideProgress();
                if (serviceInfo != null) {
                    if (NVUtils.canBuy(SelectServiceTypeActivity.this, deviceNode, true)) {
                        // As with the trial dialog, this path keeps the screen open.
                        if (CloudServiceStartDialog.needShow(serviceInfo, deviceNode)) {
                            new CloudServiceStartDialog().show(
                                    deviceNode.webEndpoint,
                                    SelectServiceTypeActivity.this, deviceManager, deviceNode.deviceID,
                                    null);
                        } else {
                            // An active service shows its paid expiry and otherwise shows the
                            // trial expiry. For example, serviceOn false passes trialExpire to
                            // CloudInfoActivity.
                            int expireTime = serviceInfo.serviceOn ? serviceInfo.serviceExpire : serviceInfo.trialExpire;
                            CloudInfoActivity.start(SelectServiceTypeActivity.this, deviceNode, PAY_SERVICE.CLOUD_RECORD, expireTime);
                            finish();
                        }
                    }
                } else {
                    LOG.error("cloud service info is null");
                }
            }

            @Override
            public void onFailed(Throwable throwable) {
                LOG.info("get cloud service failed");
                hideProgress();
                ExceptionUtils.handleException(SelectServiceTypeActivity.this, throwable);
            }
        });
    }

    /**
     * The node is stored as an extra, which onCreate reads back through ExtrasParser.
     */
    public static void start(Context context, NVLocalDeviceNode node) {
        new IntentBuilder(context, SelectServiceTypeActivity.class).deviceNode(node).start(context);
    }

    public void onBackClick(View view) {
        finish();
    }

    // The two flags are not used when starting this screen.
    public static void start(Activity activity, NVLocalDeviceNode node, boolean firstFlag, boolean secondFlag) {
        new IntentBuilder(activity, SelectServiceTypeActivity.class).deviceNode(node).start(activity);
    }
}
