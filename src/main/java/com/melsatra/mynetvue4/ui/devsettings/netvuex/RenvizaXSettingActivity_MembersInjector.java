/*
 * Fills a RenvizaXSettingActivity's injected fields from four providers. The providers are captured
 * once, through create or the constructor. Each injectMembers call then reads one value from every
 * provider and hands it to the base activity's static inject methods. The device manager, device
 * node, player parameters and instance key are set together, in that order.
 */
package com.melsatra.mynetvue4.ui.devsettings.netvuex;

import com.melsatra.client.api.DeviceManager;
import com.melsatra.mynetvue4.ui.devsettings.BaseFunctionSettingActivity_MembersInjector;
import com.melsatra.mynetvue4.ui.player.MediaPlayerParam;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RenvizaXSettingActivity_MembersInjector
        implements MembersInjector<RenvizaXSettingActivity> {
    private final Provider<DeviceManager> deviceManagerProvider;

    private final Provider<NVLocalDeviceNode> deviceNodeProvider;

    private final Provider<MediaPlayerParam> playerParamProvider;

    private final Provider<Long> instanceKeyProvider;

    public RenvizaXSettingActivity_MembersInjector(
            Provider<DeviceManager> deviceManagerProvider,
            Provider<NVLocalDeviceNode> deviceNodeProvider,
            Provider<MediaPlayerParam> playerParamProvider,
            Provider<Long> instanceKeyProvider) {
        this.deviceManagerProvider = deviceManagerProvider;
        this.deviceNodeProvider = deviceNodeProvider;
        this.playerParamProvider = playerParamProvider;
        this.instanceKeyProvider = instanceKeyProvider;
    }

    /**
     * Static factory with the same effect as the constructor; the injector comes back typed as the
     * MembersInjector interface.
     */
    public static MembersInjector<RenvizaXSettingActivity> create(
            Provider<DeviceManager> deviceManagerProvider,
            Provider<NVLocalDeviceNode> deviceNodeProvider,
            Provider<MediaPlayerParam> playerParamProvider,
            Provider<Long> instanceKeyProvider) {
        return new RenvizaXSettingActivity_MembersInjector(
                deviceManagerProvider,
                deviceNodeProvider,
                playerParamProvider,
                instanceKeyProvider);
    }

    @Override
    public void injectMembers(RenvizaXSettingActivity instance) {
        BaseFunctionSettingActivity_MembersInjector.injectDeviceManager(
                instance, deviceManagerProvider.get());
        BaseFunctionSettingActivity_MembersInjector.injectDeviceNode(
                instance, deviceNodeProvider.get());
        BaseFunctionSettingActivity_MembersInjector.injectPlayerParam(
                instance, playerParamProvider.get());
        BaseFunctionSettingActivity_MembersInjector.injectInstanceKey(
                instance, instanceKeyProvider.get());
    }
}
