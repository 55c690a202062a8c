/*
 * Dagger members injector for DeviceTimeSetActivity. It writes no fields of its own. Every value
 * goes through the static methods of DeviceSettingsBaseActivity_MembersInjector, because the
 * @Inject fields live in that base class. Each injectMembers call pulls a fresh value from each of
 * its five providers.
 */
package com.melsatra.mynetvue4.ui.devsettings.timesettings;

import com.melsatra.client.api.DeviceManager;
import com.melsatra.mynetvue4.ui.devsettings.DeviceSettingsBaseActivity_MembersInjector;
import com.melsatra.mynetvue4.ui.player.MediaPlayerParam;
import com.melsatra.mynetvue4.view.player.DeviceControllerRxJava;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceTimeSetActivity_MembersInjector implements MembersInjector<DeviceTimeSetActivity> {
    /**
     * One provider per base-class field: device manager, device node, device controller, player
     * parameters and instance key.
     */
    private final Provider<DeviceManager>            deviceManagerProvider;
    private final Provider<NVLocalDeviceNode>        deviceNodeProvider;
    private final Provider<DeviceControllerRxJava>   devCtrlerRxProvider;
    private final Provider<MediaPlayerParam>         playerParamProvider;
    private final Provider<Long>                     instanceKeyProvider;

    public DeviceTimeSetActivity_MembersInjector(Provider<DeviceManager> deviceManagerProvider, Provider<NVLocalDeviceNode> deviceNodeProvider, Provider<DeviceControllerRxJava> devCtrlerRxProvider, Provider<MediaPlayerParam> playerParamProvider, Provider<Long> instanceKeyProvider) {

        this.deviceManagerProvider = deviceManagerProvider;
        this.deviceNodeProvider = deviceNodeProvider;
        this.devCtrlerRxProvider = devCtrlerRxProvider;
        this.playerParamProvider = playerParamProvider;
        this.instanceKeyProvider = instanceKeyProvider;
    }

    /**
     * Static factory that only forwards the five providers to the constructor.
     */
    public static MembersInjector<DeviceTimeSetActivity> create(Provider<DeviceManager> deviceManagerProvider, Provider<NVLocalDeviceNode> deviceNodeProvider, Provider<DeviceControllerRxJava> devCtrlerRxProvider, Provider<MediaPlayerParam> playerParamProvider, Provider<Long> instanceKeyProvider) {
        return new DeviceTimeSetActivity_MembersInjector(deviceManagerProvider, deviceNodeProvider, devCtrlerRxProvider, playerParamProvider, instanceKeyProvider);
    }

    @Override
    public void injectMembers(DeviceTimeSetActivity instance) {
        // Assignment order is manager, node, controller, player parameters, then instance key. A
        // change to the base class's injected fields must be matched here and in the provider
        // list.
        DeviceSettingsBaseActivity_MembersInjector.injectDeviceManager(instance, deviceManagerProvider.get());
        DeviceSettingsBaseActivity_MembersInjector.injectDeviceNode(instance, deviceNodeProvider.get());
        DeviceSettingsBaseActivity_MembersInjector.injectDevCtrlerRx(instance, devCtrlerRxProvider.get());
        DeviceSettingsBaseActivity_MembersInjector.injectPlayerParam(instance, playerParamProvider.get());
        DeviceSettingsBaseActivity_MembersInjector.injectInstanceKey(instance, instanceKeyProvider.get());
    }
}
