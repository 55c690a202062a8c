/*
 * Dagger members injector for NotifySetActivity. It holds one Provider per injected field and, on
 * injectMembers, asks each provider for a value and writes it straight into the activity's
 * package-visible @Inject fields. The static inject methods set one field at a time, so other code
 * can assign a single field without a full injection.
 */
package com.melsatra.mynetvue4.ui.devsettings.notifysettings;

import com.melsatra.client.api.DeviceManager;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotifySetActivity_MembersInjector implements MembersInjector<NotifySetActivity> {
    private final Provider<DeviceManager> mamagerProvider;
    private final Provider<NVLocalDeviceNode> deviceNodeProvider;
    private final Provider<Long> instanceKeyProvider;

    public NotifySetActivity_MembersInjector(Provider<DeviceManager> mamagerProvider, Provider<NVLocalDeviceNode> deviceNodeProvider, Provider<Long> instanceKeyProvider) {

        this.mamagerProvider = mamagerProvider;
        this.deviceNodeProvider = deviceNodeProvider;
        this.instanceKeyProvider = instanceKeyProvider;
    }

    public static MembersInjector<NotifySetActivity> create(Provider<DeviceManager> mamagerProvider, Provider<NVLocalDeviceNode> deviceNodeProvider, Provider<Long> instanceKeyProvider) {
        return new NotifySetActivity_MembersInjector(mamagerProvider, deviceNodeProvider, instanceKeyProvider);
    }

    @Override
    public void injectMembers(NotifySetActivity instance) {
        // Each provider is queried again on every injectMembers call, in the order manager, device
        // node, instance key.
        injectMamager(instance, mamagerProvider.get());
        injectDeviceNode(instance, deviceNodeProvider.get());
        injectInstanceKey(instance, instanceKeyProvider.get());
    }

    public static void injectMamager(NotifySetActivity instance, DeviceManager mamager) {
        // A direct field write works only because mamager is not private and this class shares the
        // activity's package.
        instance.mamager = mamager;
    }

    public static void injectDeviceNode(NotifySetActivity instance, NVLocalDeviceNode deviceNode) {
        instance.deviceNode = deviceNode;
    }

    public static void injectInstanceKey(NotifySetActivity instance, Long instanceKey) {
        instance.instanceKey = instanceKey;
    }
}
