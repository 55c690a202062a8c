/*
 * Dagger members injector that copies a controller key, a device node and a device manager from
 * their providers into LightSettingActivity's package-private fields. The static setters assign
 * each field on its own.
 */
package com.melsatra.mynetvue4.ui.devsettings.lightsetting;

import com.melsatra.client.api.DeviceManager;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LightSettingActivity_MembersInjector
    implements MembersInjector<LightSettingActivity> {
  private final Provider<Long> instanceKeyProvider;

  private final Provider<NVLocalDeviceNode> nodeProvider;

  private final Provider<DeviceManager> deviceManagerProvider;

  /**
   * Only stores the providers. No value is fetched from them until injectMembers runs.
   */
  public LightSettingActivity_MembersInjector(
      Provider<Long> instanceKeyProvider,
      Provider<NVLocalDeviceNode> nodeProvider,
      Provider<DeviceManager> deviceManagerProvider) {
    this.instanceKeyProvider = instanceKeyProvider;
    this.nodeProvider = nodeProvider;
    this.deviceManagerProvider = deviceManagerProvider;
  }

  public static MembersInjector<LightSettingActivity> create(
      Provider<Long> instanceKeyProvider,
      Provider<NVLocalDeviceNode> nodeProvider,
      Provider<DeviceManager> deviceManagerProvider) {
    return new LightSettingActivity_MembersInjector(
        instanceKeyProvider, nodeProvider, deviceManagerProvider);
  }

  @Override
  public void injectMembers(LightSettingActivity instance) {
    // Each provider is asked once per call, in this order. The injected key overwrites the one
    // preSetupComponent read from the intent.
    injectInstanceKey(instance, instanceKeyProvider.get());
    injectNode(instance, nodeProvider.get());
    injectDeviceManager(instance, deviceManagerProvider.get());
  }

  public static void injectInstanceKey(
      LightSettingActivity instance, Long instanceKey) {
    instance.instanceKey = instanceKey;
  }

  public static void injectNode(
      LightSettingActivity instance, NVLocalDeviceNode node) {
    instance.node = node;
  }

  public static void injectDeviceManager(
      LightSettingActivity instance, DeviceManager deviceManager) {
    instance.deviceManager = deviceManager;
  }
}
