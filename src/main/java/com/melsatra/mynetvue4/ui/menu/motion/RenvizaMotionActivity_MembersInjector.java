/*
 * Fills RenvizaMotionActivity's historyManager and clientManager fields from two providers. create
 * wraps the providers, and injectMembers takes one value from each and assigns it through the
 * static helpers. The helpers write the package-visible @Inject fields directly, so this class
 * must sit in the activity's package.
 */
package com.melsatra.mynetvue4.ui.menu.motion;

import com.melsatra.client.amazon.AmazonClientManager;
import com.melsatra.client.api.HistoryManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RenvizaMotionActivity_MembersInjector
    implements MembersInjector<RenvizaMotionActivity> {
  private final Provider<HistoryManager> historyManagerProvider;
  private final Provider<AmazonClientManager> clientManagerProvider;

  public RenvizaMotionActivity_MembersInjector(
      Provider<HistoryManager> historyManagerProvider,
      Provider<AmazonClientManager> clientManagerProvider) {
    this.historyManagerProvider = historyManagerProvider;
    this.clientManagerProvider = clientManagerProvider;
  }

  public static MembersInjector<RenvizaMotionActivity> create(
      Provider<HistoryManager> historyManagerProvider,
      Provider<AmazonClientManager> clientManagerProvider) {
    return new RenvizaMotionActivity_MembersInjector(
        historyManagerProvider, clientManagerProvider);
  }

  @Override
  public void injectMembers(RenvizaMotionActivity instance) {
    // Each call asks the providers again, so their scope decides whether the same instances come
    // back.
    injectHistoryManager(instance, historyManagerProvider.get());
    injectClientManager(instance, clientManagerProvider.get());
  }

  public static void injectHistoryManager(RenvizaMotionActivity instance,
      HistoryManager historyManager) {
    instance.historyManager = historyManager;
  }

  public static void injectClientManager(RenvizaMotionActivity instance,
      AmazonClientManager clientManager) {
    instance.clientManager = clientManager;
  }
}
