/*
 * Dagger members injector for EventListActivity. On injectMembers it takes one history manager and
 * one Amazon client manager from its providers and writes them into the activity's package-visible
 * @Inject fields. The static create and inject methods let a component use it without keeping its
 * own instance.
 */
package com.melsatra.mynetvue4.ui.history.event;

import com.melsatra.client.amazon.AmazonClientManager;
import com.melsatra.client.api.HistoryManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EventListActivity_MembersInjector implements MembersInjector<EventListActivity> {
  private final Provider<HistoryManager> historyManagerProvider;

  private final Provider<AmazonClientManager> amazonClientManagerProvider;

  public EventListActivity_MembersInjector(
      Provider<HistoryManager> historyManagerProvider,
      Provider<AmazonClientManager> amazonClientManagerProvider) {
    this.historyManagerProvider = historyManagerProvider;
    this.amazonClientManagerProvider = amazonClientManagerProvider;
  }

  public static MembersInjector<EventListActivity> create(
      Provider<HistoryManager> historyManagerProvider,
      Provider<AmazonClientManager> amazonClientManagerProvider) {
    return new EventListActivity_MembersInjector(
        historyManagerProvider, amazonClientManagerProvider);
  }

  @Override
  public void injectMembers(EventListActivity instance) {
    // Each call asks the providers again, so whether the same objects come back depends on the
    // providers passed in.
    injectHistoryManager(instance, historyManagerProvider.get());
    injectAmazonClientManager(instance, amazonClientManagerProvider.get());
  }

  public static void injectHistoryManager(
      EventListActivity instance, HistoryManager historyManager) {
    // The direct field write works because the field is package-private and in the same package.
    instance.historyManager = historyManager;
  }

  public static void injectAmazonClientManager(
      EventListActivity instance, AmazonClientManager amazonClientManager) {
    instance.amazonClientManager = amazonClientManager;
  }
}
