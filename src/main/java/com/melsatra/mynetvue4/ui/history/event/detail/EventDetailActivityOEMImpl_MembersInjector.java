/*
 * Fills the three injected manager fields of EventDetailActivityOEMImpl through dagger's
 * MembersInjector contract. The constructor and create only store providers. Each injectMembers
 * call asks every provider for a value and assigns it through the static setters, which can also
 * be called on their own.
 */
package com.melsatra.mynetvue4.ui.history.event.detail;

import com.melsatra.client.amazon.AmazonClientManager;
import com.melsatra.client.api.DeviceManager;
import com.melsatra.client.api.HistoryManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EventDetailActivityOEMImpl_MembersInjector implements MembersInjector<EventDetailActivityOEMImpl> {
    /**
     * Providers are kept rather than values, so each injection resolves them again through get().
     */
    private final Provider<DeviceManager> deviceManagerProvider;
    private final Provider<HistoryManager> historyManagerProvider;
    private final Provider<AmazonClientManager> amazonClientManagerProvider;

    public EventDetailActivityOEMImpl_MembersInjector(Provider<DeviceManager> deviceManagerProvider,
                                                      Provider<HistoryManager> historyManagerProvider,
                                                      Provider<AmazonClientManager> amazonClientManagerProvider) {
        this.deviceManagerProvider = deviceManagerProvider;
        this.historyManagerProvider = historyManagerProvider;
        this.amazonClientManagerProvider = amazonClientManagerProvider;
    }

    public static MembersInjector<EventDetailActivityOEMImpl> create(Provider<DeviceManager> deviceManagerProvider,
                                                                     Provider<HistoryManager> historyManagerProvider,
                                                                     Provider<AmazonClientManager> amazonClientManagerProvider) {

        return new EventDetailActivityOEMImpl_MembersInjector(deviceManagerProvider, historyManagerProvider, amazonClientManagerProvider);
    }

    @Override
    public void injectMembers(EventDetailActivityOEMImpl instance) {
        // Assigns deviceManager, then historyManager, then amazonClientManager, each obtained from
        // its provider at the time of the call.
        injectDeviceManager(instance, deviceManagerProvider.get());
        injectHistoryManager(instance, historyManagerProvider.get());
        injectAmazonClientManager(instance, amazonClientManagerProvider.get());
    }

    /**
     * Writes the field directly. This only works because the activity's fields are not private;
     * making them private would break these setters.
     */
    public static void injectDeviceManager(EventDetailActivityOEMImpl instance, DeviceManager deviceManager) {
        instance.deviceManager = deviceManager;
    }

    public static void injectHistoryManager(EventDetailActivityOEMImpl instance, HistoryManager historyManager) {
        instance.historyManager = historyManager;
    }

    public static void injectAmazonClientManager(EventDetailActivityOEMImpl instance, AmazonClientManager amazonClientManager) {
        instance.amazonClientManager = amazonClientManager;
    }
}
