/*
 * Presenter behind the device settings main screen, acting on the device held in model.deviceNode
 * and model.deviceCtrlKey. Most public start methods log a click event and then open one settings
 * screen; time, volume and flip pick a newer or older screen from the device's clientVersion. The
 * motion call entry fetches service status on an io thread under a progress dialog, then opens a
 * pay screen, the settings screen or a "not supported" dialog, depending on the status and on
 * whether exactly two prices are known. Device removal asks for confirmation, deletes on an io
 * thread and returns home. The visibility getters combine the owner flag from the binding or from
 * mediaPlayerParam with local reachability, device abilities and an app property.
 */
package com.melsatra.mynetvue4.ui.devsettings.main;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.melsatra.client.api.AccountManager;
import com.melsatra.client.api.DeviceManager;
import com.melsatra.client.common.ability.DeviceAbility;
import com.melsatra.clientj.webapi.NVKeyManager;
import com.melsatra.mynetvue4.DeviceSettingsBinding;
import com.melsatra.mynetvue4.R;
import com.melsatra.mynetvue4.base.BaseActivity;
import com.melsatra.mynetvue4.base.BasePresenter;
import com.melsatra.mynetvue4.base.NVApplication;
import com.melsatra.mynetvue4.common.property.NVPropertyKey;
import com.melsatra.mynetvue4.common.property.NVPropertyManager;
import com.melsatra.mynetvue4.module.MediaModule;
import com.melsatra.mynetvue4.router.IntentBuilder;
import com.melsatra.mynetvue4.ui.adddev.ResetGuideActivity;
import com.melsatra.mynetvue4.ui.adddev.pojo.ActionType;
import com.melsatra.mynetvue4.ui.adddev.pojo.ConnectType;
import com.melsatra.mynetvue4.ui.adddev.pojo.DeviceType;
import com.melsatra.mynetvue4.ui.devsettings.chime.FunctionChimeDurationSettingActivity;
import com.melsatra.mynetvue4.ui.devsettings.flip.FlipSettingActivity;
import com.melsatra.mynetvue4.ui.devsettings.flip.FunctionFlipSettingActivity;
import com.melsatra.mynetvue4.ui.devsettings.info.DeviceInfoActivity;
import com.melsatra.mynetvue4.ui.devsettings.lightsetting.LightSettingActivity;
import com.melsatra.mynetvue4.ui.devsettings.montionsettings.MotionSetActivity;
import com.melsatra.mynetvue4.ui.devsettings.motioncall.MotionCallSettingActivity;
import com.melsatra.mynetvue4.ui.devsettings.netvuex.RenvizaXSettingActivity;
import com.melsatra.mynetvue4.ui.devsettings.notifysettings.NotifySetActivity;
import com.melsatra.mynetvue4.ui.devsettings.timesettings.DeviceTimeSetActivity;
import com.melsatra.mynetvue4.ui.devsettings.timezone.FunctionTimezoneSettingActivity;
import com.melsatra.mynetvue4.ui.devsettings.volume.FunctionVolumeSettingActivity;
import com.melsatra.mynetvue4.ui.devsettings.volumesettings.VolumeSetActivity;
import com.melsatra.mynetvue4.ui.devsettings.wifi.WifiListActivity;
import com.melsatra.mynetvue4.ui.home.HomeActivity;
import com.melsatra.mynetvue4.ui.pay.MotionCallUtils;
import com.melsatra.mynetvue4.ui.pay.SelectServiceTypeActivity;
import com.melsatra.mynetvue4.ui.pay.ThirdPartyPayActivity;
import com.melsatra.mynetvue4.ui.player.MediaPlayerParam;
import com.melsatra.mynetvue4.ui.share.SharedUsersActivity;
import com.melsatra.mynetvue4.utils.ConfigUtils;
import com.melsatra.mynetvue4.utils.DialogUtils;
import com.melsatra.mynetvue4.utils.ExceptionUtils;
import com.melsatra.mynetvue4.utils.FirebaseLogUtils;
import com.melsatra.mynetvue4.view.dialog.NVDialogFragment;
import com.renviza.android.client.enums.PAY_SERVICE;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;
import com.renviza.android.common.localweb.pojo.device.motion.MotionCallServiceStatus;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebGetClientConfigurationResponseV2;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebGetMotionCallServiceResponse;
import com.renviza.android.common.pojo.ServicePrice;
import com.renviza.android.common.webapi.api.pojo.request.NVRestAPIGetDevicesRequest;
import com.renviza.android.common.webapi.pojo.device.NVDeviceNode;

import java.util.List;
import java.util.concurrent.Callable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The context passed in is cast to Activity, BaseActivity and DeviceSettingsMainActivity for
 * dialogs and back navigation, so it must be that activity or those casts throw
 * ClassCastException.
 */
public class DeviceSettingsMainPresenter extends BasePresenter <Context,DeviceSettingsMainModel, DeviceSettingsBinding>{
    private static final Logger LOG = LoggerFactory.getLogger(DeviceSettingsMainPresenter.class.getSimpleName());

    /**
     * Read only in sendRemoveRequest, where its credential's userID decides whether the delete
     * targets an owned or a shared device.
     */
    private   NVKeyManager manager;
    /**
     * Each showProgress call replaces this reference, and hideProgress dismisses whatever it
     * currently points to.
     */
    private   NVDialogFragment mProgress;
    /**
     * Used for the motion call status query, the live device info refresh and the delete request.
     */
    private DeviceManager mDeviceNodeManager;
    private  AccountManager mAccountManager;

    /**
     * Supplies the online flag that picks the Wi-Fi configuration path and the isDeviceOwner flag
     * used for motion call visibility.
     */
    private MediaPlayerParam mediaPlayerParam;

    public DeviceSettingsMainPresenter(Context context, DeviceSettingsMainModel model, DeviceSettingsBinding binding,
                                       NVKeyManager manager,
                                       DeviceManager manager1,AccountManager accountManager,
                                       MediaPlayerParam mediaPlayerParam1) {
        super(context, model, binding);
        this.manager = manager;
        mediaPlayerParam = mediaPlayerParam1;
        mAccountManager = accountManager;
        mDeviceNodeManager = manager1;
        // Passes a null callback, so the config update started here has no result handling in this
        // presenter.
        ConfigUtils.updateClientConfig(getContext(), mAccountManager, null);
    }

    /**
     * Unlike the other start methods, this one logs no click event.
     */
    public void startShareAty() {
        new IntentBuilder(getContext(), SharedUsersActivity.class).
                deviceNode(this.model.deviceNode).start(getContext());
    }

    public void startDevInfoAty() {
        FirebaseLogUtils.logEventClick(getContext(), "setting", "device_info", "device_info", "setting");

        // Receives both the node and the controller key, whereas the motion, notification and
        // light screens get only the key.
        DeviceInfoActivity.start(getContext(), this.model.deviceNode, this.model.deviceCtrlKey);
    }

    public void startMotionDetectionAty() {
        FirebaseLogUtils.logEventClick(getContext(), "setting", "motion_setting", "motion_setting", "setting");
        MotionSetActivity.start(getContext(), this.model.deviceCtrlKey);
    }

    /**
     * renviza x set
     */
    public void startRenvizaXAty(){
        FirebaseLogUtils.logEventClick(getContext(), "setting", "renviza_x_setting", "renviza_x_setting", "setting");
        RenvizaXSettingActivity.start(getContext(),this.model.deviceCtrlKey);
    }

    /**
     * Queries motion call service status, then routes by status and price count; the only UI on
     * failure is the exception handler.
     */
    public void startMotionCallAty() {
        MotionCallUtils.getMotionCallStatusObservable(model.deviceNode, mDeviceNodeManager)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showProgress();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NVLocalWebGetMotionCallServiceResponse>() {
                    @Override
                    public void call(final NVLocalWebGetMotionCallServiceResponse response) {
                        // Hidden before any branching, so each success path, including the config
                        // retry, starts with no progress dialog showing.
                        hideProgress();
                        List<ServicePrice> motionCallPrices = MotionCallUtils.getMotionCallPrices(getContext(), response.serviceRegion);
                        // Exactly two prices count as usable: a list of size 2 gives true, while
                        // null, size 1 or size 3 gives false and leads to the retry or to the
                        // unsupported dialog.
                        boolean pricesOk = motionCallPrices != null && motionCallPrices.size() == 2;
                        // Trial-capable or purchase-needed statuses: with usable prices, an
                        // initial-trial status opens the pay screen with the trial flag and any
                        // other status opens the settings screen with the response.
                        if (MotionCallServiceStatus.canTrial(response.serviceStatus) || MotionCallServiceStatus.needPurchase(response.serviceStatus))
                        {
                            if (pricesOk) {
                                if (MotionCallServiceStatus.trialInit(response.serviceStatus)) {
                                    ThirdPartyPayActivity.start(getContext(),
                                            model.deviceNode, PAY_SERVICE.MOTION_CALL, motionCallPrices,
                                            MotionCallServiceStatus.canTrial(response.serviceStatus));
                                } else {
                                    MotionCallSettingActivity.start(getContext(), model.deviceNode, response);
                                }
                            } else {
                                // Prices not known locally yet: refresh the client config and retry
                                ConfigUtils.updateClientConfig(getContext(), mAccountManager,
                                        new ConfigUtils.UpdateClientConfigCallback() {
                                            @Override
                                            public void onSuccess(NVLocalWebGetClientConfigurationResponseV2 config) {
                                                // Uses the freshly returned config rather than the
                                                // locally stored one, for the same service region
                                                // the status response reported.
                                                List<ServicePrice> updatedPrices = MotionCallUtils.getMotionCallPrices(response.serviceRegion, config);
                                                // With two prices from the refreshed config this
                                                // goes straight to the pay screen, passing canTrial
                                                // as the trial flag; otherwise the unsupported
                                                // dialog is shown.
                                                if (updatedPrices != null && updatedPrices.size() == 2) {
                                                    ThirdPartyPayActivity.start(getContext(),
                                                            model.deviceNode, PAY_SERVICE.MOTION_CALL,
                                                            MotionCallUtils.getMotionCallPrices(response.serviceRegion, config),
                                                            MotionCallServiceStatus.canTrial(response.serviceStatus));
                                                } else {
                                                    LOG.info("current region not support motion call");
                                                    DialogUtils.showDialogFragment((BaseActivity) getContext(),
                                                            NVDialogFragment.newInstance((Activity) getContext(), R.string.motion_call_no_support)
                                                                    .setPositiveBtn(R.string.dialog_got_it));
                                                }
                                            }

                                            @Override
                                            public void onFail(Throwable throwable) {
                                                ExceptionUtils.handleException((BaseActivity) getContext(), throwable);
                                            }
                                        });
                            }
                        } else {

                            // Statuses that are neither trial-capable nor purchase-needed make no
                            // config retry: two prices open the settings screen, anything else
                            // shows the unsupported dialog.
                            if (pricesOk) {
                                MotionCallSettingActivity.start(getContext(), model.deviceNode, response);
                            } else {
                                LOG.info("current region not support motion call");
                                DialogUtils.showDialogFragment((BaseActivity) getContext(),
                                        NVDialogFragment.newInstance((Activity) getContext(), R.string.motion_call_no_support)
                                                .setPositiveBtn(R.string.dialog_got_it));
                            }

                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Dismissed first so the progress dialog does not stay up behind the error
                        // handling.
                        hideProgress();
                        ExceptionUtils.handleException((BaseActivity) getContext(), throwable);
                    }
                });

    }

    public void startCloudServiceAty() {
        FirebaseLogUtils.logEventClick(getContext(), "setting", "cloud_service", "cloud_service", "setting");

        // Does nothing when the node has no deviceID (0), so the click is logged even when no
        // screen opens.
        getServiceInfo();
    }

    public void startNotificationAty() {
        FirebaseLogUtils.logEventClick(getContext(), "setting", "push_setting", "push_setting", "setting");
        NotifySetActivity.start(getContext(), this.model.deviceCtrlKey);
    }

    /**
     * Uses the model's node, unlike startWifiConfigAty, which takes its online flag from
     * mediaPlayerParam.
     */
    private boolean isOnline() {
        return isOnline(this.model.deviceNode);
    }

    /**
     * Online devices get the Wi-Fi list screen; offline ones go through the reset guide in Wi-Fi
     * configuration mode.
     */
    public void startWifiConfigAty() {
        if(this.mediaPlayerParam.isOnline()) {
            onlineWifiConfig();
        } else {
            offlineWifiConfig();
        }
    }

    private void offlineWifiConfig() {
        DeviceType type = DeviceType.getDeviceType(this.model.deviceNode);
        // The guide's connect type follows the device ability: SMARTLINK when canSmarkLink reports
        // true, WIRELESS otherwise.
        ConnectType connectType = new DeviceAbility(this.model.deviceNode.ability).canSmarkLink() ?
                ConnectType.SMARTLINK :
                ConnectType.WIRELESS;

        FirebaseLogUtils.logEventClick(getContext(), "setting", "wifi_config_offline", "wifi_config_offline", "setting");

        ResetGuideActivity.start(getContext(), type, ActionType.CONFIG_WIFI, connectType, this.model.deviceCtrlKey);
    }

    private void onlineWifiConfig() {
        DeviceType type = DeviceType.getDeviceType(this.model.deviceNode);
        FirebaseLogUtils.logEventClick(getContext(), "setting", "wifi_config_online", "wifi_config_online", "setting");
        WifiListActivity.start(getContext(), type, true, this.model.deviceCtrlKey);
    }

    private final boolean supportFunctionSetting() {
        // Devices with clientVersion 4 or higher use the Function* screens; for example, version 3
        // opens DeviceTimeSetActivity, VolumeSetActivity or FlipSettingActivity instead.
        return model.deviceNode.clientVersion >= 4;
    }

    public void startTimeSettingAty() {
        FirebaseLogUtils.logEventClick(getContext(), "setting", "timezone_setting", "timezone_setting", "setting");

        // Passes node, key and the model-based online flag, so the chosen screen sees the same
        // values whichever class is picked.
        new IntentBuilder(getContext(), supportFunctionSetting()? FunctionTimezoneSettingActivity.class: DeviceTimeSetActivity.class)
            .deviceNode(this.model.deviceNode)
            .deviceControllerKey(this.model.deviceCtrlKey)
            .online(isOnline())
            .start(getContext());

    }

    public void startBellVolumeSettingAty() {
        FirebaseLogUtils.logEventClick(getContext(), "setting", "volume_setting", "volume_setting", "setting");

        new IntentBuilder(context, supportFunctionSetting()? FunctionVolumeSettingActivity.class: VolumeSetActivity.class)
                .deviceNode(this.model.deviceNode)
                .deviceControllerKey(this.model.deviceCtrlKey)
                .online(isOnline())
                .start(context);
    }

    public void startChimeSettingAty() {
    	FirebaseLogUtils.logEventClick(getContext(), "setting", "chime_setting", "chime_setting", "setting");

        // Has no clientVersion switch: every device opens the Function chime duration screen.
        new IntentBuilder(context, FunctionChimeDurationSettingActivity.class)
                .deviceNode(this.model.deviceNode)
                .deviceControllerKey(this.model.deviceCtrlKey)
                .online(isOnline())
                .start(context);
    }

    public void startLightSettingAty() {
        FirebaseLogUtils.logEventClick(getContext(), "setting", "light_setting", "light_setting", "setting");
        LightSettingActivity.start(getContext(), this.model.deviceCtrlKey);
    }

    public void startFlipSettingAty() {
        FirebaseLogUtils.logEventClick(getContext(), "setting", "flip_setting", "flip_setting", "setting");
        new IntentBuilder(getContext(), supportFunctionSetting()? FunctionFlipSettingActivity.class: FlipSettingActivity.class)
                .deviceNode(this.model.deviceNode)
                .deviceControllerKey(this.model.deviceCtrlKey)
                .online(isOnline())
        .start(getContext());
    }

    public void removeDeviceClick() {
        showRemoveDeviceDialog();
    }

    /**
     * The red confirm button logs the removal and sends the delete request; cancel has a null
     * listener and only closes the dialog.
     */
    private void showRemoveDeviceDialog(){
        NVDialogFragment fragment = NVDialogFragment.newInstance((Activity) getContext(),
                getContext().getResources().getString(R.string.devsettings_remove_tips), R.drawable.popup_delete)
                .setPositiveBtn(R.string.devsettings_remove_confirm, R.color.nvRed, new NVDialogFragment.
                        PositiveButtonClickListener() {
                    @Override
                    public void onClick() {
                        FirebaseLogUtils.logEventClick(getContext(), "setting", "remove_device", "remove_device", "setting");
                        sendRemoveRequest();
                    }
                }).setNegativeBtn(R.string.dialog_cancel, null);
        DialogUtils.showDialogFragment((BaseActivity) getContext(), fragment);
    }

    /**
     * Delegates to the hosting activity's back handling, which is why the context must be a
     * DeviceSettingsMainActivity.
     */
    public void onTitleBackPressed(View view) {
        ((DeviceSettingsMainActivity) getContext()).onBackPressed();
    }

    private void getServiceInfo() {
        // A deviceID of 0 is treated as "no device id", and the pay service screen is not opened.
        if (this.model.deviceNode.deviceID == 0) {
            return;
        }

        SelectServiceTypeActivity.start(getContext(), this.model.deviceNode);
    }

    /**
     * Creates a new progress dialog each time and stores it in mProgress for the matching
     * hideProgress.
     */
    private void showProgress() {
        mProgress = NVDialogFragment.newProgressDialog((Activity) getContext());
        DialogUtils.showDialogFragment((BaseActivity) getContext(), mProgress);
    }

    private void hideProgress() {
        DialogUtils.dismissDialog((BaseActivity) getContext(), mProgress);
    }

    /**
     * Refreshes the node from live info on an io thread without a progress dialog. The result
     * replaces model.deviceNode only when a media module exists for the controller key; otherwise
     * the fetched node is dropped.
     */
    public void updateDeviceNodeStata() {
        if (model.deviceNode.deviceID == 0) {
            LOG.warn("Cannot update device state without deviceID");
            return;
        }

        Observable.fromCallable(new Callable<NVLocalDeviceNode>() {
            @Override
            public NVLocalDeviceNode call() throws Exception {
                return mDeviceNodeManager.getDeviceLiveInfo(model.deviceNode.webEndpoint, model.deviceNode.deviceID).deviceNode;
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NVLocalDeviceNode>() {
                    @Override
                    public void call(NVLocalDeviceNode info) {
                        MediaModule module = NVApplication.get(getContext()).getMediaModule(model.deviceCtrlKey);
                        if(module != null) {
                            // The model keeps the node returned by the module rather than the raw
                            // live info.
                            model.deviceNode = module.updateDeviceNode(info);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ExceptionUtils.handleException((BaseActivity) getContext(), throwable);
                    }
                });
    }

    public boolean isRenviZaII(NVLocalDeviceNode node) {
        // Uses the client library's DeviceType and the node's current firmware, not the add-device
        // DeviceType imported above.
        return com.melsatra.client.common.ability.DeviceType.isCameraII(node.currentFirmware);
    }

    public boolean needGoneView(NVLocalDeviceNode deviceNode, long userID) {
        // True only for a non-null node reachable over the LOCAL path; a null node gives false.
        return (deviceNode != null)
                && (deviceNode.reachable == NVDeviceNode.NodeReachable.LOCAL);
    }

    public boolean isCloudServiceVisible(NVLocalDeviceNode deviceNode, long userID) {
        // Hidden whenever needGoneView is true; otherwise shown if the device can record on ring
        // or record fully.
        return needGoneView(deviceNode, userID)
                ? false: ( new DeviceAbility(deviceNode.ability).canRingRecord() || new DeviceAbility(deviceNode.ability).canFullRecord());
    }

    public int getCommonVisibility() {
        // With no user id in the binding, ownership alone decides; with one, owners also lose the
        // view when the device is reached locally.
        if(binding.getUserId() == null) {
            return binding.getIsOwner() ? View.VISIBLE : View.GONE;
        }
        return (binding.getIsOwner()
                && !needGoneView(this.model.deviceNode, binding.getUserId())) ? View.VISIBLE : View.GONE;
    }

    public int getMotionCallVisibility() {
        // Needs both the app-level motion call property and ownership, with ownership read from
        // mediaPlayerParam rather than the binding.
        boolean motionCallEnabled = NVPropertyManager.get(NVPropertyKey.APP_CFG_MOTION_CALL_SUPPORT);
        return mediaPlayerParam.isDeviceOwner && motionCallEnabled
                ? View.VISIBLE : View.GONE;
    }

    public int getRenvizaXVisibility(){
        // Owner flag from the binding combined with the model's canSmartGuardSet observable value.
        return binding.getIsOwner() && this.model.canSmartGuardSet.get() ? View.VISIBLE : View.GONE;
    }

    /**
     * Removes the device on an io thread under a progress dialog, then returns home on success or
     * shows the error on failure.
     */
    private void sendRemoveRequest() {
        if (this.model.deviceNode.deviceID == 0) {
            LOG.warn("Cannot remove device without deviceID.");
            return;
        }

        Observable.fromCallable(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                LOG.info("send remove device request");

                //> Check whether the remove device is shared or owned.
                NVRestAPIGetDevicesRequest.NVGetDevicesCallType type;
                // Runs on the io thread: a node whose ownerID equals the signed-in userID is
                // deleted as owned, any other as shared.
                if (model.deviceNode.ownerID == manager.getUserCredential().userID) {
                    type = NVRestAPIGetDevicesRequest.NVGetDevicesCallType.owned;
                } else {
                    type = NVRestAPIGetDevicesRequest.NVGetDevicesCallType.shared;
                }

                mDeviceNodeManager.delete(model.deviceNode.deviceID, model.deviceNode.webEndpoint,type);

                // RxJava 1's fromCallable emits this null as an item, so the success action below
                // still runs after the delete.
                return null;
            }
        })
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showProgress();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        LOG.info("remove device success");
                        hideProgress();
                        // Hands the removed node to the home screen so it can react to the
                        // deletion.
                        HomeActivity.startWithNodeDeleted(getContext(), model.deviceNode);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LOG.info("remove device fail");
                        hideProgress();
                        ExceptionUtils.handleException((BaseActivity) getContext(), throwable);
                    }
                });
    }

    private static boolean isOnline(final NVLocalDeviceNode node) {
        // Null gives false; otherwise the device counts as online if flagged online or reachable
        // over the LOCAL path.
        return node != null &&
                (node.online || NVDeviceNode.NodeReachable.LOCAL == node.reachable);
    }
}
