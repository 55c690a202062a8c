/*
 * Assigns MotionSetActivity's three injected fields through Dagger's MembersInjector. One Provider
 * is kept per field, and injectMembers calls each provider's get once and writes the value
 * directly into the activity's package-private field. The static per-field methods allow one field
 * to be set alone, and create just wraps the constructor.
 */
package com.melsatra.mynetvue4.ui.devsettings.montionsettings;

import com.melsatra.client.api.DeviceManager;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MotionSetActivity_MembersInjector implements MembersInjector<MotionSetActivity> {
  private final Provider<DeviceManager> deviceSettingManagerProvider;
  private final Provider<NVLocalDeviceNode> deviceNodeProvider;
  private final Provider<Long> instanceKeyProvider;

  public MotionSetActivity_MembersInjector(
      Provider<DeviceManager> deviceSettingManagerProvider,
      Provider<NVLocalDeviceNode> deviceNodeProvider,
      Provider<Long> instanceKeyProvider) {
    this.deviceSettingManagerProvider = deviceSettingManagerProvider;
    this.deviceNodeProvider = deviceNodeProvider;
    this.instanceKeyProvider = instanceKeyProvider;
  }

  public static MembersInjector<MotionSetActivity> create(
      Provider<DeviceManager> deviceSettingManagerProvider,
      Provider<NVLocalDeviceNode> deviceNodeProvider,
      Provider<Long> instanceKeyProvider) {
    return new MotionSetActivity_MembersInjector(deviceSettingManagerProvider, deviceNodeProvider, instanceKeyProvider);
  }

  @Override
  public void injectMembers(MotionSetActivity instance) {
    // Every call replaces the current values, including the instanceKey that preSetupComponent
    // read. A null node from the provider is what makes initBinding show the missing-data dialog.
    injectDeviceSettingManager(instance, deviceSettingManagerProvider.get());
    injectDeviceNode(instance, deviceNodeProvider.get());
    injectInstanceKey(instance, instanceKeyProvider.get());
  }

  public static void injectDeviceSettingManager(MotionSetActivity instance, DeviceManager deviceSettingManager) {
    instance.deviceSettingManager = deviceSettingManager;
  }

  public static void injectDeviceNode(MotionSetActivity instance, NVLocalDeviceNode deviceNode) {
    instance.deviceNode = deviceNode;
  }

  public static void injectInstanceKey(MotionSetActivity instance, Long instanceKey) {
    instance.instanceKey = instanceKey;
  }
}
