/*
 * Dagger member injector for HistoryActivity: it keeps one provider per injected field, and
 * injectMembers takes a value from each provider and assigns it straight to the activity field.
 * create is a static factory that does the same as the constructor.
 */
package com.melsatra.mynetvue4.ui.history;

import com.melsatra.client.amazon.AmazonClientManager;
import com.melsatra.client.api.DeviceManager;
import com.melsatra.client.api.HistoryManager;
import com.renviza.android.common.webapi.pojo.user.NVUserCredential;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HistoryActivity_MembersInjector implements MembersInjector<HistoryActivity> {
  /**
   * Providers are only stored here and are not read until injectMembers runs.
   */
  private final Provider<DeviceManager> deviceManagerProvider;
  private final Provider<AmazonClientManager> amazonClientManagerProvider;
  private final Provider<HistoryManager> historyManagerProvider;
  private final Provider<NVUserCredential> userCredentialProvider;

  public HistoryActivity_MembersInjector(
      Provider<DeviceManager> deviceManagerProvider,
      Provider<AmazonClientManager> amazonClientManagerProvider,
      Provider<HistoryManager> historyManagerProvider,
      Provider<NVUserCredential> userCredentialProvider) {
    this.deviceManagerProvider = deviceManagerProvider;
    this.amazonClientManagerProvider = amazonClientManagerProvider;
    this.historyManagerProvider = historyManagerProvider;
    this.userCredentialProvider = userCredentialProvider;
  }

  public static MembersInjector<HistoryActivity> create(
      Provider<DeviceManager> deviceManagerProvider,
      Provider<AmazonClientManager> amazonClientManagerProvider,
      Provider<HistoryManager> historyManagerProvider,
      Provider<NVUserCredential> userCredentialProvider) {
    return new HistoryActivity_MembersInjector(
        deviceManagerProvider,
        amazonClientManagerProvider,
        historyManagerProvider,
        userCredentialProvider);
  }

  @Override
  public void injectMembers(HistoryActivity instance) {
    // Each provider's get is called once per injection; the fields are assigned directly, so they
    // cannot be private in HistoryActivity.
    injectDeviceManager(instance, deviceManagerProvider.get());
    injectAmazonClientManager(instance, amazonClientManagerProvider.get());
    injectHistoryManager(instance, historyManagerProvider.get());
    injectUserCredential(instance, userCredentialProvider.get());
  }

  /**
   * The static setters let one field be assigned without any provider.
   */
  public static void injectDeviceManager(HistoryActivity instance, DeviceManager deviceManager) {
    instance.deviceManager = deviceManager;
  }

  public static void injectAmazonClientManager(HistoryActivity instance, AmazonClientManager amazonClientManager) {
    instance.amazonClientManager = amazonClientManager;
  }

  public static void injectHistoryManager(HistoryActivity instance, HistoryManager historyManager) {
    instance.historyManager = historyManager;
  }

  public static void injectUserCredential(HistoryActivity instance, NVUserCredential userCredential) {
    instance.userCredential = userCredential;
  }
}
