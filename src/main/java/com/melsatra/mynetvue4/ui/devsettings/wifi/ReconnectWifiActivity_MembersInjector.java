/*
 * Fills ReconnectWifiActivity's three injected fields from providers. injectMembers asks each
 * provider for a value on every call and assigns it through the static helpers, which write the
 * fields directly. That direct access requires the fields to stay non-private. instanceKey is set
 * last, replacing whatever preSetupComponent parsed.
 */
package com.melsatra.mynetvue4.ui.devsettings.wifi;

import com.melsatra.client.api.DeviceManager;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReconnectWifiActivity_MembersInjector implements MembersInjector<ReconnectWifiActivity> {
  private final Provider<DeviceManager> deviceConfigManagerProvider;
  private final Provider<NVLocalDeviceNode> deviceNodeProvider;
  private final Provider<Long> instanceKeyProvider;

  public ReconnectWifiActivity_MembersInjector(
      Provider<DeviceManager> deviceConfigManagerProvider,
      Provider<NVLocalDeviceNode> deviceNodeProvider,
      Provider<Long> instanceKeyProvider) {
    this.deviceConfigManagerProvider = deviceConfigManagerProvider;
    this.deviceNodeProvider = deviceNodeProvider;
    this.instanceKeyProvider = instanceKeyProvider;
  }

  public static MembersInjector<ReconnectWifiActivity> create(
      Provider<DeviceManager> deviceConfigManagerProvider,
      Provider<NVLocalDeviceNode> deviceNodeProvider,
      Provider<Long> instanceKeyProvider) {
    return new ReconnectWifiActivity_MembersInjector(
        deviceConfigManagerProvider, deviceNodeProvider, instanceKeyProvider);
  }

  @Override
  public void injectMembers(ReconnectWifiActivity instance) {
    // Each provider's get() is called once per injection; this class caches no values between
    // calls.
    injectDeviceConfigManager(instance, deviceConfigManagerProvider.get());
    injectDeviceNode(instance, deviceNodeProvider.get());
    injectInstanceKey(instance, instanceKeyProvider.get());
  }

  public static void injectDeviceConfigManager(
      ReconnectWifiActivity instance, DeviceManager deviceConfigManager) {
    instance.deviceConfigManager = deviceConfigManager;
  }

  public static void injectDeviceNode(
      ReconnectWifiActivity instance, NVLocalDeviceNode deviceNode) {
    instance.deviceNode = deviceNode;
  }

  /**
   * A null Long from the provider is assigned as is, replacing the key the activity parsed.
   */
  public static void injectInstanceKey(ReconnectWifiActivity instance, Long instanceKey) {
    instance.instanceKey = instanceKey;
  }
}
