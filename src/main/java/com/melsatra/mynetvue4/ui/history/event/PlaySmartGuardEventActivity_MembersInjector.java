/*
 * Dagger members injector that fills the four injectable fields of PlaySmartGuardEventActivity. It
 * keeps one Provider per dependency, passed in through the constructor or the static create
 * factory. Each injectMembers call takes one instance from every provider and passes it to the
 * static helpers of PlayBaseEventActivity_MembersInjector, since the fields live on the base
 * activity. The order is user, history manager, device manager, then Amazon client manager.
 */
package com.melsatra.mynetvue4.ui.history.event;

import com.melsatra.client.amazon.AmazonClientManager;
import com.melsatra.client.api.DeviceManager;
import com.melsatra.client.api.HistoryManager;
import com.renviza.android.common.webapi.pojo.user.NVUserCredential;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlaySmartGuardEventActivity_MembersInjector implements MembersInjector<PlaySmartGuardEventActivity> {
  private final Provider<NVUserCredential> userProvider;

  private final Provider<HistoryManager> historyManagerProvider;

  private final Provider<DeviceManager> devManagerProvider;

  private final Provider<AmazonClientManager> amazonClientManagerProvider;

  public PlaySmartGuardEventActivity_MembersInjector(
      Provider<NVUserCredential> userProvider,
      Provider<HistoryManager> historyManagerProvider,
      Provider<DeviceManager> devManagerProvider,
      Provider<AmazonClientManager> amazonClientManagerProvider) {
    this.userProvider = userProvider;
    this.historyManagerProvider = historyManagerProvider;
    this.devManagerProvider = devManagerProvider;
    this.amazonClientManagerProvider = amazonClientManagerProvider;
  }

  /**
   * Static factory that matches the constructor, so callers can create the injector without using
   * new.
   */
  public static MembersInjector<PlaySmartGuardEventActivity> create(
      Provider<NVUserCredential> userProvider,
      Provider<HistoryManager> historyManagerProvider,
      Provider<DeviceManager> devManagerProvider,
      Provider<AmazonClientManager> amazonClientManagerProvider) {
    return new PlaySmartGuardEventActivity_MembersInjector(
        userProvider, historyManagerProvider, devManagerProvider, amazonClientManagerProvider);
  }

  @Override
  public void injectMembers(PlaySmartGuardEventActivity instance) {
    // get() is called on every injection, so whether two activities share one instance depends on
    // each provider's scope.
    PlayBaseEventActivity_MembersInjector.injectUser(instance, userProvider.get());
    PlayBaseEventActivity_MembersInjector.injectHistoryManager(
        instance, historyManagerProvider.get());
    PlayBaseEventActivity_MembersInjector.injectDevManager(instance, devManagerProvider.get());
    PlayBaseEventActivity_MembersInjector.injectAmazonClientManager(
        instance, amazonClientManagerProvider.get());
  }

}
