/*
 * Dagger members injector that assigns a device node, a device manager and a controller key from
 * their providers to LightSettingMotionActivity's package-private fields. Each static setter
 * assigns one field.
 */
package com.melsatra.mynetvue4.ui.devsettings.lightsetting;

import com.melsatra.client.api.DeviceManager;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LightSettingMotionActivity_MembersInjector
    implements MembersInjector<LightSettingMotionActivity> {
  private final Provider<NVLocalDeviceNode> nodeProvider;

  private final Provider<DeviceManager> managerProvider;

  private final Provider<Long> instanceKeyProvider;

  /**
   * Only stores the providers. No value is requested until injectMembers runs.
   */
  public LightSettingMotionActivity_MembersInjector(
      Provider<NVLocalDeviceNode> nodeProvider,
      Provider<DeviceManager> managerProvider,
      Provider<Long> instanceKeyProvider) {
    this.nodeProvider = nodeProvider;
    this.managerProvider = managerProvider;
    this.instanceKeyProvider = instanceKeyProvider;
  }

  public static MembersInjector<LightSettingMotionActivity> create(
      Provider<NVLocalDeviceNode> nodeProvider,
      Provider<DeviceManager> managerProvider,
      Provider<Long> instanceKeyProvider) {
    return new LightSettingMotionActivity_MembersInjector(
        nodeProvider, managerProvider, instanceKeyProvider);
  }

  @Override
  public void injectMembers(LightSettingMotionActivity instance) {
    // Each provider is queried once per call, node first. The injected key replaces the one
    // preSetupComponent parsed.
    injectNode(instance, nodeProvider.get());
    injectManager(instance, managerProvider.get());
    injectInstanceKey(instance, instanceKeyProvider.get());
  }

  public static void injectNode(
      LightSettingMotionActivity instance, NVLocalDeviceNode node) {
    instance.node = node;
  }

  public static void injectManager(
      LightSettingMotionActivity instance, DeviceManager manager) {
    instance.manager = manager;
  }

  public static void injectInstanceKey(
      LightSettingMotionActivity instance, Long instanceKey) {
    instance.instanceKey = instanceKey;
  }
}
