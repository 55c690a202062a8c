/*
 * Dagger members injector for FunctionFlipSettingActivity, built from four providers. Unlike the
 * FlipSettingActivity injector it has no device controller provider, matching the setters that
 * BaseFunctionSettingActivity_MembersInjector offers. injectMembers fetches one value from each
 * provider and passes it to those static setters, so the fields belong to the base function
 * activity. create only forwards to the constructor.
 */
package com.melsatra.mynetvue4.ui.devsettings.flip;

import com.melsatra.client.api.DeviceManager;
import com.melsatra.mynetvue4.ui.devsettings.BaseFunctionSettingActivity_MembersInjector;
import com.melsatra.mynetvue4.ui.player.MediaPlayerParam;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FunctionFlipSettingActivity_MembersInjector implements MembersInjector<FunctionFlipSettingActivity> {
    /**
     * Providers are kept unresolved until injectMembers runs.
     */
    private final Provider<DeviceManager> deviceManagerProvider;
    private final Provider<NVLocalDeviceNode> deviceNodeProvider;
    private final Provider<MediaPlayerParam> playerParamProvider;
    private final Provider<Long> instanceKeyProvider;

    public FunctionFlipSettingActivity_MembersInjector(Provider<DeviceManager> deviceManagerProvider
                                                       , Provider<NVLocalDeviceNode> deviceNodeProvider
                                                       , Provider<MediaPlayerParam> playerParamProvider
                                                       , Provider<Long> instanceKeyProvider) {
        this.deviceManagerProvider = deviceManagerProvider;
        this.deviceNodeProvider = deviceNodeProvider;
        this.playerParamProvider = playerParamProvider;
        this.instanceKeyProvider = instanceKeyProvider;
    }

    public static MembersInjector<FunctionFlipSettingActivity> create(Provider<DeviceManager> deviceManagerProvider
                                                                    , Provider<NVLocalDeviceNode> deviceNodeProvider
                                                                    , Provider<MediaPlayerParam> playerParamProvider
                                                                    , Provider<Long> instanceKeyProvider) {
        return new FunctionFlipSettingActivity_MembersInjector(deviceManagerProvider
                , deviceNodeProvider
                , playerParamProvider
                , instanceKeyProvider);
    }

    @Override
    public void injectMembers(FunctionFlipSettingActivity instance) {
        // Each provider's get() runs once per call, in this order: device manager, device node,
        // player parameters, instance key.
        BaseFunctionSettingActivity_MembersInjector.injectDeviceManager(instance, deviceManagerProvider.get());
        BaseFunctionSettingActivity_MembersInjector.injectDeviceNode(instance, deviceNodeProvider.get());
        BaseFunctionSettingActivity_MembersInjector.injectPlayerParam(instance, playerParamProvider.get());
        BaseFunctionSettingActivity_MembersInjector.injectInstanceKey(instance, instanceKeyProvider.get());
    }
}
