/*
 * Fills SelectServiceTypeActivity's historyManager and deviceManager from Dagger providers.
 * injectMembers asks each provider for a value on every call and passes it to a static helper that
 * assigns the field directly. Those fields must therefore stay non-private and visible in this
 * package.
 */
package com.melsatra.mynetvue4.ui.pay;

import com.melsatra.client.api.DeviceManager;
import com.melsatra.client.api.HistoryManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectServiceTypeActivity_MembersInjector
    implements MembersInjector<SelectServiceTypeActivity> {
  private final Provider<HistoryManager> historyManagerProvider;

  private final Provider<DeviceManager> deviceManagerProvider;

  public SelectServiceTypeActivity_MembersInjector(
      Provider<HistoryManager> historyManagerProvider,
      Provider<DeviceManager> deviceManagerProvider) {
    this.historyManagerProvider = historyManagerProvider;
    this.deviceManagerProvider = deviceManagerProvider;
  }

  public static MembersInjector<SelectServiceTypeActivity> create(
      Provider<HistoryManager> historyManagerProvider,
      Provider<DeviceManager> deviceManagerProvider) {
    return new SelectServiceTypeActivity_MembersInjector(
        historyManagerProvider, deviceManagerProvider);
  }

  @Override
  public void injectMembers(SelectServiceTypeActivity instance) {
    // Both providers are asked again on every injection, history first and then device.
    injectHistoryManager(instance, historyManagerProvider.get());
    injectDeviceManager(instance, deviceManagerProvider.get());
  }

  public static void injectHistoryManager(
      SelectServiceTypeActivity instance, HistoryManager historyManager) {
    instance.historyManager = historyManager;
  }

  public static void injectDeviceManager(
      SelectServiceTypeActivity instance, DeviceManager deviceManager) {
    instance.deviceManager = deviceManager;
  }
}
