/*
 * Drives the WiFi list screen in one of two modes chosen by model.isOnline. In online mode it asks
 * the device controller for the WIFILIST plugin, and onPluginInfoAvaliable loads the returned list
 * into the adapter. A tap opens a password dialog that writes a WIFI plugin, and on success
 * ReconnectWifiActivity starts. In offline mode it fills the list from the phone's WifiManager,
 * and choosing a network opens SsidPwdActivity instead. setWifiListAdapter must be called before
 * any refresh or click, since every path uses mAdapter.
 */
package com.melsatra.mynetvue4.ui.devsettings.wifi;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.melsatra.client.api.DeviceControllerCallback;
import com.melsatra.client.api.DeviceManager;
import com.melsatra.client.common.ability.DeviceType;
import com.melsatra.clientj.webapi.NVKeyManager;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.databinding.WifiListActivityBinding;
import com.melsatra.mynetvue4.databinding.WifiPwdDialogContentBinding;
import com.melsatra.mynetvue4.ui.adddev.SsidPwdActivity;
import com.melsatra.mynetvue4.ui.adddev.pojo.ActionType;
import com.melsatra.mynetvue4.ui.adddev.pojo.ConnectType;
import com.melsatra.mynetvue4.ui.devsettings.DeviceSettingsBasePresenter;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.utils.EditTextUtils;
import com.melsatra.mynetvue4.utils.GpsUtils;
import com.melsatra.mynetvue4.view.NVStateButton;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;
import com.melsatra.mynetvue4.view.player.DeviceControllerApi;
import com.renviza.android.client.net.pojo.plugin.NVCameraPluginInfo;
import com.renviza.android.client.net.pojo.plugin.NVCameraPluginType;
import com.renviza.android.client.net.pojo.plugin.params.NVCameraPluginParamWiFi;
import com.renviza.android.client.net.pojo.plugin.params.NVCameraPluginParamWiFiList;

import java.util.ArrayList;
import java.util.List;

public class WifiListPresenter extends DeviceSettingsBasePresenter<WifiListActivity, WifiListModel, WifiListActivityBinding> {

    /**
     * A device list with fewer entries than this (zero or one) triggers one extra read before it
     * is shown.
     */
    static final int TWO_ITEMS = 2;

    private WifiListAdapter mAdapter;

    /**
     * Set when a write is requested while disconnected; onConnectionEstablished consumes it and
     * resends wifiInfo.
     */
    private boolean configWiFiOnConnected = false;
    /**
     * The network last chosen for writing, kept so that a deferred write can resend the same
     * object.
     */
    private NVCameraPluginParamWiFi wifiInfo;
    /**
     * Marks that the single retry has been used, and is reset once a list is displayed so a later
     * refresh can retry again.
     */
    private boolean wifiListReread = false;



    public WifiListPresenter(WifiListActivity view, WifiListModel m, WifiListActivityBinding binding, DeviceManager deviceManager, NVKeyManager keyManager) {
        super(view, m, binding, deviceManager);
    }

    @Override
    public void release() {
        super.release();
        stopDeviceIIConnect();
    }

    public void stopDeviceIIConnect(){
        // Returns without doing anything when there is no model or device node to check the
        // firmware against.
        if (model == null || model.devNode == null) {
            return;
        }
        // The controller is stopped only for Camera II firmware.
        if (DeviceType.isCameraII(model.devNode.currentFirmware) && devCtrler != null) {
            devCtrler.stop();
        }

    }

    protected void setWifiListAdapter(WifiListAdapter adapter) {
        this.mAdapter = adapter;
    }

    private void setRefreshComplete() {
        binding.wifiListPtrLayout.refreshComplete();
    }

    protected void refreshWifiList() {
        if (model.isOnline) {
            getWiFiListFromDevice();
        } else {
            getWifiListFromPhone();
        }
    }

    private void getWifiListFromPhone() {
        WifiManager wifiManager = (WifiManager)getContext().getSystemService(Context.WIFI_SERVICE);
        LOG.info("current gps status open:{}", GpsUtils.getGpsState(getContext()));
        // GPS is required only above Android M, that is from API 24 on; when GPS is off there, a
        // dialog is shown instead of scanning.
        if(!GpsUtils.getGpsState(getContext()) && Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            showEnableGpsDialog();
        } else {
            if (wifiManager.isWifiEnabled()) {
                // startScan only requests a new scan, so the list is filled from the results
                // WifiManager already holds; if startScan returns false, the list is left
                // unchanged.
                if (wifiManager.startScan()) {
                    mAdapter.setOfflineWifiList(wifiManager.getScanResults());
                }
            } else {
                showOpenWifiDialog();
            }
        }
        // Reached on every branch, so the pull-to-refresh indicator stops even when a dialog was
        // shown instead.
        setRefreshComplete();
    }

    private void showEnableGpsDialog() {
        NVDialogFragment dialog = NVDialogFragment.newInstance(getContext(), R.string.dev_setting_open_gps_tips)
                .setPositiveBtn(R.string.dialog_confirm, new NVDialogFragment.PositiveButtonClickListener() {
                    @Override
                    public void onClick() {
                        GpsUtils.startGps(getContext());
                    }
                })
                .setNegativeBtn(R.string.dialog_cancel, new NVDialogFragment.NegativeButtonClickListener() {
                    @Override
                    public void onClick() {
                        // Cancelling the GPS prompt closes the whole screen.
                        getContext().finish();
                    }
                });
        DialogUtils.showDialogFragment(getContext(), dialog);
    }

    private void showOpenWifiDialog(){
        NVDialogFragment dialog = NVDialogFragment.newInstance(getContext(), R.string.devsettings_wifi_open_dialog)
                .setPositiveBtn(R.string.dialog_confirm, new NVDialogFragment.PositiveButtonClickListener() {
                    @Override
                    public void onClick() {
                        // Confirming does not turn WiFi on by itself; it only starts the refresh
                        // layout again after 100 ms.
                        binding.wifiListPtrLayout.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                binding.wifiListPtrLayout.autoRefresh(true);
                            }
                        }, 100L);
                    }
                })
                .setNegativeBtn(R.string.dialog_cancel, new NVDialogFragment.NegativeButtonClickListener() {
                    @Override
                    public void onClick() {

                    }
                });
        DialogUtils.showDialogFragment(getContext(), dialog);
    }


    private void getWiFiListFromDevice() {
        List<NVCameraPluginType> types = new ArrayList<>();
        types.add(NVCameraPluginType.WIFILIST);
        // When disconnected, only checkConnection runs and no read is made here.
        if (isConnected()) {
            devCtrler.readPlugins(null, types);
        } else {
            checkConnection();
        }
    }

    /**
     * Online mode asks for a password and writes to the device; offline mode hands the SSID to
     * SsidPwdActivity, and there the index must be in range or getItemOfIndex throws.
     */
    public void onItemClick(int index) {
        LOG.info("click index:{}", index);
        if (model.isOnline) {
            showEnterWiFiPwdDialog(index);
        } else {
            SsidPwdActivity.start(getContext(), model.mDeviceType,
                mAdapter.getItemOfIndex(index).SSID, ActionType.CONFIG_WIFI, getDeviceType());
        }
    }

    /**
     * Fisheye and camera-light firmware use SMARTLINK, and every other device uses WIRELESS.
     */
    private ConnectType getDeviceType() {
        boolean isSmartlink =DeviceType.isFishEye(model.devNode.currentFirmware, model.devNode.ability)
                ||DeviceType.isCameraLight(model.devNode.currentFirmware, model.devNode.ability);
        return isSmartlink ? ConnectType.SMARTLINK : ConnectType.WIRELESS;
    }

    public void onBottomBtnClick(View view) {
        if(mAdapter!=null) {
            int index = mAdapter.mCurrentSelectedIndex.get();
            // Valid indexes are 0 to count - 1; the value -1 (nothing selected) or a stale index
            // falls through to the warning dialog.
            if (index < mAdapter.getItemCount() && index > -1) {
                SsidPwdActivity.start(getContext(), model.mDeviceType,
                        mAdapter.getItemOfIndex(index).SSID, ActionType.CONFIG_WIFI, getDeviceType());
            } else {
                LOG.warn("wifi list is null or no wifi selected");
                DialogUtils.showDialogFragment(getContext(), NVDialogFragment
                        .newInstance(getContext(), R.string.devsettings_wifi_offline_choose_wifi)
                        .setPositiveBtn(R.string.dialog_got_it));
            }
        }

    }

    public void showEnterWiFiPwdDialog(final int index) {
        LOG.info("show enter wifi pwd dialog");
        WifiPwdDialogContentBinding dialogContentBinding = DataBindingUtil.inflate(
                getContext().getLayoutInflater(), R.layout.wifi_pwd_dialog_content, null, false);

        // The state controller of dialog positive button
        final NVStateButton.EnableStateController stateController = new NVStateButton.EnableStateController();
        dialogContentBinding.wifiPwd.addTextChangedListener(
                new EditTextUtils.NVTextWatcher(new EditTextUtils.NVTextCheckerListener() {
                    @Override
                    public void onTextChecked(boolean correct) {
                    }
        }, new EditTextUtils.NVWiFiPasswdChecker() ));

        dialogContentBinding.setSsid(mAdapter.getSsidInPosition(index));
        dialogContentBinding.setModel(model);
        // The password is cleared on every open, so text typed for an earlier network is not sent
        // for this one.
        model.mWifiPwd.set("");
        NVDialogFragment dialog = NVDialogFragment.newInstance(getContext())
                .setContentView(dialogContentBinding.getRoot())
                .setPositiveBtn(R.string.dialog_confirm, new NVDialogFragment.PositiveButtonClickListener() {
                    @Override
                    public void onClick() {
                        // param is only set for items built from device entries, which is why this
                        // dialog is reached only in online mode.
                        wifiInfo = mAdapter.getItemOfIndex(index).param;
                        sendChangeWifiRequest(wifiInfo);
                    }
                }, stateController)
                .setNegativeBtn(R.string.dialog_cancel, null);
        DialogUtils.showDialogFragment(getContext(), dialog);
    }

    /**
     * Copies the model's password into the given object, records its SSID, and writes it as a WIFI
     * plugin; if the device is disconnected, it defers the write until the connection is
     * established.
     */
    public void sendChangeWifiRequest(NVCameraPluginParamWiFi wifiInfo) {
        NVCameraPluginInfo<NVCameraPluginParamWiFi> pluginInfo = new NVCameraPluginInfo<>();
        // Stored so that onConnectionEstablished can resend this same object.
        this.wifiInfo = wifiInfo;

        pluginInfo.type = NVCameraPluginType.WIFI;
        // The password is read at send time, so a deferred resend uses whatever the model holds at
        // that later moment.
        wifiInfo.password = model.mWifiPwd.get();
        pluginInfo.param = wifiInfo;
        model.ssidToCfg = wifiInfo.ssid;
        if (isConnected()) {
            devCtrler.writePluginInfo(pluginInfo);
        } else {
            configWiFiOnConnected = true;
            checkConnection();
        }
    }



    @Override
    public void doFinishOnBackPressed() {
        getContext().finish();
    }

    @Override
    protected List<NVCameraPluginType> getPluginTypesToRead() {
        List<NVCameraPluginType> types = new ArrayList<>();
        types.add(NVCameraPluginType.WIFILIST);
        return types;
    }

    @Override
    public void onApiCalled(DeviceControllerApi api) {
        super.onApiCalled(api);
        switch (api) {
            case WRITE_PLUGIN_INFO:
                LOG.info("write plugin info success");
                // After a successful write, the screen moves on to reconnecting with the
                // configured SSID, the device type and the instance key.
                ReconnectWifiActivity.start(getContext(),model.ssidToCfg,model.mDeviceType,model.instanceKey);

                break;
        }
    }

    @Override
    public void onApiThrows(DeviceControllerApi api, Throwable throwable) {
        super.onApiThrows(api, throwable);
        switch (api) {
            case WRITE_PLUGIN_INFO:
                DialogUtils.showDialogFragment(getContext(), DialogUtils.createNullParamTipsDialog(getContext(), context.getString(R.string.fail_to_load_wifi_data)));
                LOG.error("write plugin info fail(ssid={}, type={})", model.ssidToCfg, model.mDeviceType);
                break;
            // A failed read also stops the refresh indicator, while a failed write leaves it as it
            // is.
            case READ_PLUGINS:
                DialogUtils.showDialogFragment(getContext(), DialogUtils.createNullParamTipsDialog(getContext(), context.getString(R.string.fail_to_load_wifi_data)));
                setRefreshComplete();
        }
    }


    @Override
    public void readPluginfoStart() {
        //do nothing
    }

    @Override
    public void onConnectionEstablished(DeviceControllerCallback.CallbackParams params) {
        super.onConnectionEstablished(params);
        if (configWiFiOnConnected) {
            // The flag is cleared before resending; if the device is still not connected,
            // sendChangeWifiRequest sets it again.
            configWiFiOnConnected = false;
            sendChangeWifiRequest(wifiInfo);
        }
    }

    @Override
    public void onPluginInfoAvaliable(NVCameraPluginInfo pluginInfo) {
        super.onPluginInfoAvaliable(pluginInfo);
        //judge the validation of the pluginInfo
        if(!getContext().isFinishing() && !getContext().isDestroyed()
                && pluginInfo != null && pluginInfo.param != null && pluginInfo.param instanceof NVCameraPluginParamWiFiList) {
            LOG.info("pluginInfo: {}", JSON.toJSONString(pluginInfo));
            NVCameraPluginParamWiFiList wifiList = (NVCameraPluginParamWiFiList)pluginInfo.param;
            // too few entries: read the list again once
            if(wifiList.wifiList.size() < TWO_ITEMS && !wifiListReread) {
                wifiListReread = true;
                getWiFiListFromDevice();
            } else {
                wifiListReread = false;
                LOG.info("wifi list size={}", wifiList.wifiList.size());
                // Refresh is marked complete here once a list is shown; invalid reads leave
                // it running.
                mAdapter.setOnlineWifiList(wifiList.wifiList);
                setRefreshComplete();
            }
        } else {
            LOG.info("pluginInfo is invalid!!!");
        }
    }
}
