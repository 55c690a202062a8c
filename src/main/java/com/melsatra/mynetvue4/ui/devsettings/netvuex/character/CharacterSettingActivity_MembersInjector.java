/*
 * Sets a CharacterSettingActivity's injected members from four providers. The providers are
 * captured once, through create or the constructor. Every injectMembers call pulls one value from
 * each and passes it to BaseFunctionSettingActivity's static inject methods. So the device
 * manager, device node, player parameters and instance key land in fields of the base class rather
 * than this one.
 */
package com.melsatra.mynetvue4.ui.devsettings.netvuex.character;

import com.melsatra.client.api.DeviceManager;
import com.melsatra.mynetvue4.ui.devsettings.BaseFunctionSettingActivity_MembersInjector;
import com.melsatra.mynetvue4.ui.player.MediaPlayerParam;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CharacterSettingActivity_MembersInjector implements MembersInjector<CharacterSettingActivity> {
    private final Provider<DeviceManager> deviceManagerProvider;

    private final Provider<NVLocalDeviceNode> deviceNodeProvider;

    private final Provider<MediaPlayerParam> playerParamProvider;

    private final Provider<Long> instanceKeyProvider;

    public CharacterSettingActivity_MembersInjector(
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
     * Equivalent to calling the constructor; callers get back the MembersInjector interface type.
     */
    public static MembersInjector<CharacterSettingActivity> create(
            Provider<DeviceManager> deviceManagerProvider,
            Provider<NVLocalDeviceNode> deviceNodeProvider,
            Provider<MediaPlayerParam> playerParamProvider,
            Provider<Long> instanceKeyProvider) {
        return new CharacterSettingActivity_MembersInjector(
                deviceManagerProvider,
                deviceNodeProvider,
                playerParamProvider,
                instanceKeyProvider);
    }

    @Override
    public void injectMembers(CharacterSettingActivity instance) {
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
