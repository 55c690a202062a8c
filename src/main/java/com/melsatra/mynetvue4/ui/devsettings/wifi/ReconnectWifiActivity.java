/*
 * Shows the progress of a device rejoining a Wi-Fi network and hands the checking to
 * ReconnectWifiPresenter. The device controller key is read first from the intent or the saved
 * state. That key selects the MediaComponent that injects the device manager and the local device
 * node. onCreate builds the model from the extras, binds the layout to a new presenter and model,
 * and starts polling; onDestroy stops the presenter's tasks. Type, SSID, key and current status
 * are written back on save so a recreated screen resumes with them.
 */
package com.melsatra.mynetvue4.ui.devsettings.wifi;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.melsatra.client.api.DeviceManager;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.component.MediaComponent;
import com.melsatra.mynetvue4.databinding.ReconnectWifiActivityBinding;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.router.InstanceStateSaver;
import com.melsatra.mynetvue4.router.IntentBuilder;
import com.melsatra.mynetvue4.ui.adddev.pojo.DeviceType;
import com.melsatra.mynetvue4.ui.devsettings.wifi.pojo.ReconnectWifiStatus;
import com.melsatra.mynetvue4.utils.ActivityUtils;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ReconnectWifiActivity extends BaseActivity {
    private static final Logger LOG = LoggerFactory.getLogger(ReconnectWifiActivity.class.getSimpleName());
    @Inject DeviceManager deviceConfigManager;
    @Inject NVLocalDeviceNode deviceNode;
    @Inject Long instanceKey;

    private ReconnectWifiModel mModel;
    private ReconnectWifiPresenter mPresenter;
    private ReconnectWifiActivityBinding mBinding;

    @Override
    protected void preSetupComponent(@Nullable Bundle savedInstanceState) {
        try {
            // Parsed here because setupComponent looks up the component by this key; injection
            // later assigns instanceKey again from the component.
            instanceKey = new ExtrasParser(savedInstanceState, this.getIntent()).deviceControllerKey();
            LOG.info("preSetupComponent: instanceKey={}", instanceKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void setupComponent() {
        MediaComponent mediaComponent = NVApplication.get(this).getMediaComponent(instanceKey);
        // A null component means no fields are injected, so deviceConfigManager and deviceNode
        // stay null when the model and presenter are built.
        if (mediaComponent == null) {
            LOG.error("setupComponent failed for key={}", instanceKey);
        } else {
            mediaComponent.inject(this);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LOG.info("after injected: instanceKey={}", instanceKey);
        // The model must exist before initBinding, because the presenter constructor reads
        // model.mType for the device image, and the presenter must exist before polling starts.
        initIntentData(savedInstanceState);
        initBinding();
        startListenToWifiStatus();
    }

    private void initIntentData(Bundle savedInstanceState) {
        // These defaults survive if parsing throws; the reads run in order, so a failure on
        // deviceType also leaves ssid and status at their defaults.
        DeviceType type = DeviceType.UNKNOWN;
        String ssid = "";
        ReconnectWifiStatus status = null;
        try {
            ExtrasParser parser = new ExtrasParser(savedInstanceState, this.getIntent());
            type   = parser.deviceType();
            ssid   = parser.wifiSSID();
            status = parser.reconnWifiState();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A missing or UNKNOWN status becomes CONNECTING; start() puts no status in the intent, so
        // a fresh launch begins as CONNECTING while a restored SUCCESS or FAILED is kept.
        status = (status == null || ReconnectWifiStatus.UNKNOWN == status) ? ReconnectWifiStatus.CONNECTING : status;
        mModel = new ReconnectWifiModel(deviceNode, ssid, status, type);
    }

    private void initBinding() {
        mBinding = ActivityUtils.setContentViewWithBinding(this, R.layout.reconnect_wifi_activity);
        mPresenter = new ReconnectWifiPresenter(this, mModel, mBinding, deviceConfigManager);
        mBinding.setPresenter(mPresenter);
        mBinding.setModel(mModel);
    }

    private void startListenToWifiStatus() {
        mPresenter.startListenToWifiStatus();
    }

    public static void start(Context context, String wifiSsid, DeviceType type, long deviceControllerKey) {
        new IntentBuilder(context, ReconnectWifiActivity.class)
                .deviceControllerKey(deviceControllerKey)
                .deviceType(type)
                .wifiSSID(wifiSsid)
                .start(context);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(
                new InstanceStateSaver(outState)
                        .deviceType(mModel.mType)
                        .wifiSSID(mModel.mSsid)
                        .deviceControllerKey(instanceKey)
                        .reconnWifiState(mModel.mStatus.get())
                        .saved()
        );
    }

    @Override
    protected void onDestroy() {
        // Unsubscribes the countdown and the polling before teardown so their callbacks stop
        // updating the model.
        mPresenter.stopAllRunningTask();
        super.onDestroy();
    }
}
