/*
 * Dagger members injector for FlipSettingActivity, built from five providers. When injectMembers
 * runs, it takes one value from each provider and hands it to the matching static setter of
 * DeviceSettingsBaseActivity_MembersInjector, so every field it fills is declared on the base
 * settings activity. The static create method is the factory entry point and only forwards to the
 * constructor. Values are fetched again on each call, so whether the same instance comes back
 * depends on how each provider is scoped.
 */
package com.melsatra.mynetvue4.ui.devsettings.flip;

import com.melsatra.client.api.DeviceManager;
import com.melsatra.mynetvue4.ui.devsettings.DeviceSettingsBaseActivity_MembersInjector;
import com.melsatra.mynetvue4.ui.player.MediaPlayerParam;
import com.melsatra.mynetvue4.view.player.DeviceControllerRxJava;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FlipSettingActivity_MembersInjector implements MembersInjector<FlipSettingActivity> {
    /**
     * The providers are stored unresolved, so no dependency is fetched until injectMembers runs.
     */
    private final Provider<DeviceManager> deviceManagerProvider;
    private final Provider<NVLocalDeviceNode> deviceNodeProvider;
    private final Provider<DeviceControllerRxJava> devCtrlerRxProvider;
    private final Provider<MediaPlayerParam> playerParamProvider;
    /**
     * Boxed Long, so injectInstanceKey receives whatever object this provider returns.
     */
    private final Provider<Long> instanceKeyProvider;

    public FlipSettingActivity_MembersInjector(Provider<DeviceManager> deviceManagerProvider
                                              , Provider<NVLocalDeviceNode> deviceNodeProvider
                                              , Provider<DeviceControllerRxJava> devCtrlerRxProvider
                                              , Provider<MediaPlayerParam> playerParamProvider
                                              , Provider<Long> instanceKeyProvider) {
        this.deviceManagerProvider = deviceManagerProvider;
        this.deviceNodeProvider = deviceNodeProvider;
        this.devCtrlerRxProvider = devCtrlerRxProvider;
        this.playerParamProvider = playerParamProvider;
        this.instanceKeyProvider = instanceKeyProvider;
    }

    public static MembersInjector<FlipSettingActivity> create(Provider<DeviceManager> deviceManagerProvider
                                                            , Provider<NVLocalDeviceNode> deviceNodeProvider
                                                            , Provider<DeviceControllerRxJava> devCtrlerRxProvider
                                                            , Provider<MediaPlayerParam> playerParamProvider
                                                            , Provider<Long> instanceKeyProvider) {
        return new FlipSettingActivity_MembersInjector(deviceManagerProvider
                , deviceNodeProvider
                , devCtrlerRxProvider
                , playerParamProvider
                , instanceKeyProvider);
    }

    @Override
    public void injectMembers(FlipSettingActivity instance) {
        // Each provider's get() runs exactly once per call, in this order: device manager, device
        // node, controller, player parameters, instance key.
        DeviceSettingsBaseActivity_MembersInjector.injectDeviceManager(instance, deviceManagerProvider.get());
        DeviceSettingsBaseActivity_MembersInjector.injectDeviceNode(instance, deviceNodeProvider.get());
        DeviceSettingsBaseActivity_MembersInjector.injectDevCtrlerRx(instance, devCtrlerRxProvider.get());
        DeviceSettingsBaseActivity_MembersInjector.injectPlayerParam(instance, playerParamProvider.get());
        DeviceSettingsBaseActivity_MembersInjector.injectInstanceKey(instance, instanceKeyProvider.get());
    }
}
