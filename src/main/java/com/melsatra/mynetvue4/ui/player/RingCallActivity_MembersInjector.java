/*
 * Dagger members injector for RingCallActivity. It holds one Provider per dependency;
 * injectMembers takes a value from each and hands it to the matching static inject method of
 * MediaPlayerActivity_MembersInjector, because every injected field lives on the parent activity.
 * Each provider is asked once per injection, so a provider that makes new objects gives every
 * injected activity its own instance.
 */
package com.melsatra.mynetvue4.ui.player;

import com.melsatra.client.api.DeviceManager;
import com.melsatra.client.api.HistoryManager;
import com.melsatra.clientj.webapi.NVKeyManager;
import com.melsatra.common.ParamDoorBellV3;
import com.melsatra.mynetvue4.view.player.DeviceControllerRxJava;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RingCallActivity_MembersInjector implements MembersInjector<RingCallActivity> {
    private final Provider<NVKeyManager> keyManagerProvider;

    private final Provider<DeviceManager> deviceManagerProvider;

    private final Provider<HistoryManager> historyManagerProvider;

    private final Provider<MediaPlayerParam> mediaPlayerParamProvider;

    private final Provider<NVLocalDeviceNode> deviceNodeProvider;

    private final Provider<ParamDoorBellV3> doorBellV3Provider;

    private final Provider<DeviceControllerRxJava> devCtrlerRxProvider;

    /**
     * Boxed types; each value is fetched through get() only when injecting.
     */
    private final Provider<Long> instanceKeyProvider;

    private final Provider<Boolean> isACallProvider;

    /**
     * Only stores the providers; no value is fetched until injectMembers runs.
     */
    public RingCallActivity_MembersInjector(
            Provider<NVKeyManager> keyManagerProvider,
            Provider<DeviceManager> deviceManagerProvider,
            Provider<HistoryManager> historyManagerProvider,
            Provider<MediaPlayerParam> mediaPlayerParamProvider,
            Provider<NVLocalDeviceNode> deviceNodeProvider,
            Provider<ParamDoorBellV3> doorBellV3Provider,
            Provider<DeviceControllerRxJava> devCtrlerRxProvider,
            Provider<Long> instanceKeyProvider,
            Provider<Boolean> isACallProvider) {
        this.keyManagerProvider = keyManagerProvider;
        this.deviceManagerProvider = deviceManagerProvider;
        this.historyManagerProvider = historyManagerProvider;
        this.mediaPlayerParamProvider = mediaPlayerParamProvider;
        this.deviceNodeProvider = deviceNodeProvider;
        this.doorBellV3Provider = doorBellV3Provider;
        this.devCtrlerRxProvider = devCtrlerRxProvider;
        this.instanceKeyProvider = instanceKeyProvider;
        this.isACallProvider = isACallProvider;
    }

    /**
     * Static factory that takes the same providers in the same order as the constructor.
     */
    public static MembersInjector<RingCallActivity> create(
            Provider<NVKeyManager> keyManagerProvider,
            Provider<DeviceManager> deviceManagerProvider,
            Provider<HistoryManager> historyManagerProvider,
            Provider<MediaPlayerParam> mediaPlayerParamProvider,
            Provider<NVLocalDeviceNode> deviceNodeProvider,
            Provider<ParamDoorBellV3> doorBellV3Provider,
            Provider<DeviceControllerRxJava> devCtrlerRxProvider,
            Provider<Long> instanceKeyProvider,
            Provider<Boolean> isACallProvider) {
        return new RingCallActivity_MembersInjector(
                keyManagerProvider,
                deviceManagerProvider,
                historyManagerProvider,
                mediaPlayerParamProvider,
                deviceNodeProvider,
                doorBellV3Provider,
                devCtrlerRxProvider,
                instanceKeyProvider,
                isACallProvider);
    }

    /**
     * Fields are filled in parameter order and each get() happens here, so a provider that fails
     * stops the injection and the fields after it stay unset.
     */
    @Override
    public void injectMembers(RingCallActivity instance) {
        MediaPlayerActivity_MembersInjector.injectKeyManager(instance, keyManagerProvider.get());
        MediaPlayerActivity_MembersInjector.injectDeviceManager(instance, deviceManagerProvider.get());
        MediaPlayerActivity_MembersInjector.injectHistoryManager(instance, historyManagerProvider.get());
        MediaPlayerActivity_MembersInjector.injectMediaPlayerParam(instance, mediaPlayerParamProvider.get());
        MediaPlayerActivity_MembersInjector.injectDeviceNode(instance, deviceNodeProvider.get());
        MediaPlayerActivity_MembersInjector.injectDoorBellV3(instance, doorBellV3Provider.get());
        MediaPlayerActivity_MembersInjector.injectDevCtrlerRx(instance, devCtrlerRxProvider.get());
        MediaPlayerActivity_MembersInjector.injectInstanceKey(instance, instanceKeyProvider.get());
        MediaPlayerActivity_MembersInjector.injectIsACall(instance, isACallProvider.get());
    }
}
