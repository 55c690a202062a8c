/*
 * Fills the AmazonClientManager and HistoryManager fields of EventDetailActivity through dagger's
 * MembersInjector contract, storing providers in the same way as the injector for the OEM variant.
 */
package com.melsatra.mynetvue4.ui.history.event.detail;

import com.melsatra.client.amazon.AmazonClientManager;
import com.melsatra.client.api.HistoryManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EventDetailActivity_MembersInjector implements MembersInjector<EventDetailActivity> {
    /**
     * Only providers are stored; values are fetched on each injectMembers call.
     */
    private final Provider<AmazonClientManager> amazonClientManagerProvider;
    private final Provider<HistoryManager> historyManagerProvider;

    public EventDetailActivity_MembersInjector(Provider<AmazonClientManager> amazonClientManagerProvider,
                                               Provider<HistoryManager> historyManagerProvider) {
        this.amazonClientManagerProvider = amazonClientManagerProvider;
        this.historyManagerProvider = historyManagerProvider;
    }

    public static MembersInjector<EventDetailActivity> create(Provider<AmazonClientManager> amazonClientManagerProvider,
                                                              Provider<HistoryManager> historyManagerProvider) {

        return new EventDetailActivity_MembersInjector(amazonClientManagerProvider, historyManagerProvider);
    }

    @Override public void injectMembers(EventDetailActivity instance) {
        // Resolves both providers at injection time, with amazonClientManager set before
        // historyManager.
        injectAmazonClientManager(instance, amazonClientManagerProvider.get());
        injectHistoryManager(instance, historyManagerProvider.get());
    }

    /**
     * Needs the target fields to be reachable from this package, so they cannot be private.
     */
    public static void injectAmazonClientManager(EventDetailActivity instance, AmazonClientManager amazonClientManager) {
        instance.amazonClientManager = amazonClientManager;
    }

    public static void injectHistoryManager(EventDetailActivity instance, HistoryManager historyManager) {
        instance.historyManager = historyManager;
    }
}
