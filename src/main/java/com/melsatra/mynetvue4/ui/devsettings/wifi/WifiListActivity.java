/*
 * Shows the Wi-Fi networks visible to a device in a pull-to-refresh list and leaves the actual
 * work to WifiListPresenter. Device type, online flag and controller key are parsed before
 * injection. The key selects the MediaComponent that injects the managers and the device node, and
 * the parsed values feed the model built by newModel. The setup onCreate overload wires the
 * adapter, the bottom button and the refresh handler, and each onStart triggers a refresh. The
 * three values are saved so a recreated activity parses them back.
 */
package com.melsatra.mynetvue4.ui.devsettings.wifi;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.google.common.base.Throwables;
import com.melsatra.client.api.DeviceManager;
import com.melsatra.clientj.webapi.NVKeyManager;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.component.MediaComponent;
import com.melsatra.mynetvue4.databinding.WifiListActivityBinding;
import com.melsatra.mynetvue4.router.ExtrasParser;
import com.melsatra.mynetvue4.router.InstanceStateSaver;
import com.melsatra.mynetvue4.router.IntentBuilder;
import com.melsatra.mynetvue4.ui.adddev.pojo.DeviceType;
import com.melsatra.mynetvue4.ui.devsettings.DeviceSettingsBaseActivity;
import com.melsatra.mynetvue4.ui.player.MediaPlayerParam;
import com.melsatra.mynetvue4.view.RecyclerViewItemDecoration;
import com.melsatra.mynetvue4.view.player.DeviceControllerRxJava;
import com.melsatra.mynetvue4.view.pulltorefresh.NVHeader;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import javax.inject.Inject;

public class WifiListActivity extends DeviceSettingsBaseActivity<
        WifiListActivity, WifiListModel, WifiListActivityBinding, WifiListPresenter
        > {
    @Inject Long instanceKey;
    @Inject DeviceControllerRxJava devCtrlerRx;
    @Inject DeviceManager deviceManager;
    @Inject NVLocalDeviceNode deviceNode;
    @Inject NVKeyManager keyManager;

    private WifiListAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    private DeviceType deviceType = DeviceType.UNKNOWN;
    private boolean isOnline = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void preSetupComponent(@Nullable Bundle savedInstanceState) {
        // One ExtrasParser reads saved state or the intent; if a read throws, the later reads are
        // skipped and keep their field defaults.
        try {
            ExtrasParser parser = new ExtrasParser(savedInstanceState, this.getIntent());
            deviceType = parser.deviceType();
            isOnline = parser.online();
            instanceKey = parser.deviceControllerKey();
        } catch (Exception e) {
            LOG.error(Throwables.getStackTraceAsString(e));
            e.printStackTrace();
        }
        LOG.info("online={}, deviceType={}, instanceKey={}", isOnline, deviceType, instanceKey);
    }

    @Override
    protected WifiListModel newModel(ExtrasParser intentDataParser, NVLocalDeviceNode deviceNode, MediaPlayerParam mediaPlayerParam) {
        // Reads the fields set in preSetupComponent; if that method had not run first, the model
        // would get UNKNOWN, false and an unset key.
        return new WifiListModel(deviceNode, mediaPlayerParam, deviceType, isOnline, instanceKey);
    }

    @Override
    protected WifiListPresenter newPresenter(ExtrasParser intentDataParser, WifiListActivity activity, WifiListModel model, WifiListActivityBinding binding, DeviceManager manager) {
        // Ignores the activity and manager parameters and passes this activity with the injected
        // deviceManager and keyManager.
        return new WifiListPresenter(this, model, binding, deviceManager, keyManager);
    }

    @Override
    protected void onCreate(ExtrasParser parser, final WifiListModel model, final WifiListPresenter presenter, final WifiListActivityBinding binding) {
        mAdapter = new WifiListAdapter(presenter, model);
        binding.wifiList.setAdapter(mAdapter);
        mLayoutManager = new LinearLayoutManager(this);
        binding.wifiList.setLayoutManager(mLayoutManager);
        binding.wifiList.addItemDecoration(new RecyclerViewItemDecoration(this));
        // Hands the same adapter instance to the presenter, so the list and the presenter share
        // one adapter.
        presenter.setWifiListAdapter(mAdapter);
        binding.bottomBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBottomBtnClick(v);
            }
        });

        // Horizontal drags are not taken as pulls, so sideways gestures do not start a refresh.
        binding.wifiListPtrLayout.disableWhenHorizontalMove(true);
        NVHeader nvHeader = new NVHeader(this);
        // The header is both the drawn view and a UI handler, so it receives the pull-progress
        // callbacks it needs to draw itself.
        binding.wifiListPtrLayout.setHeaderView(nvHeader);
        binding.wifiListPtrLayout.addPtrUIHandler(nvHeader);
        binding.wifiListPtrLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refuses a new pull while one is running, and also unless the list is scrolled to
                // its top.
                return !binding.wifiListPtrLayout.isRefreshing() && checkListIsOnTop();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                presenter.refreshWifiList();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs 100 ms later on the view's message queue. autoRefresh(true) shows the header and
        // starts a refresh that reaches presenter.refreshWifiList through the handler, so the list
        // reloads each time the activity starts.
        getBinding().wifiListPtrLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                getBinding().wifiListPtrLayout.autoRefresh(true);
            }
        }, 100);
    }

    @Override
    protected void setupComponent() {
        MediaComponent mediaComponent = NVApplication.get(this).getMediaComponent(instanceKey);
        if (mediaComponent == null) {
            LOG.error("setupComponent failed with key={}", instanceKey);
        } else {
            mediaComponent.inject(this);
        }
    }

    @Override
    protected int getBindingLayout() {
        return R.layout.wifi_list_activity;
    }

    private boolean checkListIsOnTop() {
        // With no layout manager the list counts as on top; otherwise the first visible item must
        // be position 0 with its top edge at 0. An empty list reports -1, so the && stops before
        // getChildAt(0) and the result is false.
        return mLayoutManager == null || (mLayoutManager.findFirstVisibleItemPosition() == 0 && mLayoutManager.getChildAt(0).getTop() == 0);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(
                new InstanceStateSaver(outState)
                    .deviceType(deviceType)
                    .online(isOnline)
                    .deviceControllerKey(instanceKey)
                    .saved()
        );
    }

    public void onBottomBtnClick(View v) {
        final WifiListActivityBinding binding = getBinding();
        if (binding != null && binding.getPresenter()!= null) {
            binding.getPresenter().onBottomBtnClick(v);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        final WifiListActivityBinding binding = getBinding();
        // Releases the presenter after the base class teardown; nothing is released if the binding
        // or its presenter was never set.
        if (binding != null && binding.getPresenter() != null) {
            binding.getPresenter().release();
        }
    }

    public static void start(Context context, DeviceType type, boolean online, long deviceControllerKey) {
        new IntentBuilder(context, WifiListActivity.class)
                .deviceType(type)
                .online(online)
                .deviceControllerKey(deviceControllerKey)
                .start(context);
    }
}
