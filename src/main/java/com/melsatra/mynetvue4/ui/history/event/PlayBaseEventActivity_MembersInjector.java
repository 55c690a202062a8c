/*
 * Fills the four @Inject fields of PlayBaseEventActivity from providers. The constructor, or the
 * static create, captures one Provider per field. injectMembers then asks each provider for a
 * value and assigns it through a matching static setter. The setters write the package-private and
 * protected fields directly, which works because this class is in the activity's package.
 * Injection must finish before activity code touches user, historyManager, devManager or
 * amazonClientManager.
 */
package com.melsatra.mynetvue4.ui.history.event;

import com.melsatra.client.amazon.AmazonClientManager;
import com.melsatra.client.api.DeviceManager;
import com.melsatra.client.api.HistoryManager;
import com.renviza.android.common.webapi.pojo.user.NVUserCredential;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlayBaseEventActivity_MembersInjector implements MembersInjector<PlayBaseEventActivity> {
  private final Provider<NVUserCredential> userProvider;
  private final Provider<HistoryManager> historyManagerProvider;
  private final Provider<DeviceManager> devManagerProvider;
  private final Provider<AmazonClientManager> amazonClientManagerProvider;

  public PlayBaseEventActivity_MembersInjector(
      Provider<NVUserCredential> userProvider,
      Provider<HistoryManager> historyManagerProvider,
      Provider<DeviceManager> devManagerProvider,
      Provider<AmazonClientManager> amazonClientManagerProvider) {
    this.userProvider = userProvider;
    this.historyManagerProvider = historyManagerProvider;
    this.devManagerProvider = devManagerProvider;
    this.amazonClientManagerProvider = amazonClientManagerProvider;
  }

  public static MembersInjector<PlayBaseEventActivity> create(
      Provider<NVUserCredential> userProvider,
      Provider<HistoryManager> historyManagerProvider,
      Provider<DeviceManager> devManagerProvider,
      Provider<AmazonClientManager> amazonClientManagerProvider) {
    return new PlayBaseEventActivity_MembersInjector(
        userProvider,
        historyManagerProvider,
        devManagerProvider,
        amazonClientManagerProvider);
  }

  @Override
  public void injectMembers(PlayBaseEventActivity instance) {
    // Each provider's get() is called once per injection. Whether instances are shared between
    // activities therefore depends on how each provider is scoped.
    injectUser(instance, userProvider.get());
    injectHistoryManager(instance, historyManagerProvider.get());
    injectDevManager(instance, devManagerProvider.get());
    injectAmazonClientManager(instance, amazonClientManagerProvider.get());
  }

  /**
   * Static so a single field can be set without building the whole injector.
   */
  public static void injectUser(PlayBaseEventActivity instance, NVUserCredential user) {
    instance.user = user;
  }

  public static void injectHistoryManager(
      PlayBaseEventActivity instance, HistoryManager historyManager) {
    instance.historyManager = historyManager;
  }

  public static void injectDevManager(PlayBaseEventActivity instance, DeviceManager devManager) {
    instance.devManager = devManager;
  }

  public static void injectAmazonClientManager(
      PlayBaseEventActivity instance, AmazonClientManager amazonClientManager) {
    instance.amazonClientManager = amazonClientManager;
  }
}
