/*
 * Fills a PlayDoorbellEventActivity's user credential, history manager, device manager and Amazon
 * client manager. It holds one Provider per value and, on each injectMembers call, takes a fresh
 * value from every Provider and hands it to PlayBaseEventActivity_MembersInjector's static
 * methods, which set those fields on the instance.
 */
package com.melsatra.mynetvue4.ui.history.event;

import com.melsatra.client.amazon.AmazonClientManager;
import com.melsatra.client.api.DeviceManager;
import com.melsatra.client.api.HistoryManager;
import com.renviza.android.common.webapi.pojo.user.NVUserCredential;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlayDoorbellEventActivity_MembersInjector implements MembersInjector<PlayDoorbellEventActivity> {
  private final Provider<NVUserCredential> userProvider;

  private final Provider<HistoryManager> historyManagerProvider;

  private final Provider<DeviceManager> devManagerProvider;

  private final Provider<AmazonClientManager> amazonClientManagerProvider;

  public PlayDoorbellEventActivity_MembersInjector(Provider<NVUserCredential> userProvider,
      Provider<HistoryManager> historyManagerProvider,
      Provider<DeviceManager> devManagerProvider,
      Provider<AmazonClientManager> amazonClientManagerProvider) {
    this.userProvider = userProvider;
    this.historyManagerProvider = historyManagerProvider;
    this.devManagerProvider = devManagerProvider;
    this.amazonClientManagerProvider = amazonClientManagerProvider;
  }

  /**
   * Static factory that only forwards its four providers to the constructor.
   */
  public static MembersInjector<PlayDoorbellEventActivity> create(
      Provider<NVUserCredential> userProvider,
      Provider<HistoryManager> historyManagerProvider,
      Provider<DeviceManager> devManagerProvider,
      Provider<AmazonClientManager> amazonClientManagerProvider) {
    return new PlayDoorbellEventActivity_MembersInjector(userProvider, historyManagerProvider, devManagerProvider, amazonClientManagerProvider);
  }

  /**
   * Nothing else here reads these fields, so the injection order has no effect; the activity code
   * uses user and historyManager in initView, so this must run before that.
   */
  @Override
  public void injectMembers(PlayDoorbellEventActivity instance) {
    PlayBaseEventActivity_MembersInjector.injectUser(instance, userProvider.get());
    PlayBaseEventActivity_MembersInjector.injectHistoryManager(instance, historyManagerProvider.get());
    PlayBaseEventActivity_MembersInjector.injectDevManager(instance, devManagerProvider.get());
    PlayBaseEventActivity_MembersInjector.injectAmazonClientManager(instance, amazonClientManagerProvider.get());
  }
}
