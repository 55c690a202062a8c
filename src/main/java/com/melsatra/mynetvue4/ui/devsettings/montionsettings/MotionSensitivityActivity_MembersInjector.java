/*
 * Fills MotionSensitivityActivity's injected fields through Dagger's MembersInjector interface. It
 * keeps one Provider per field, and injectMembers asks each provider once per call and assigns the
 * result straight to the activity's package-private field. The static inject methods let each
 * field be set on its own, and create is a factory equivalent to the constructor.
 */
package com.melsatra.mynetvue4.ui.devsettings.montionsettings;

import com.melsatra.client.api.DeviceManager;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MotionSensitivityActivity_MembersInjector implements MembersInjector<MotionSensitivityActivity> {
  private final Provider<DeviceManager> deviceSettingManagerProvider;
  private final Provider<NVLocalDeviceNode> deviceNodeProvider;
  private final Provider<Long> instanceKeyProvider;

  public MotionSensitivityActivity_MembersInjector(
      Provider<DeviceManager> deviceSettingManagerProvider,
      Provider<NVLocalDeviceNode> deviceNodeProvider,
      Provider<Long> instanceKeyProvider) {
    this.deviceSettingManagerProvider = deviceSettingManagerProvider;
    this.deviceNodeProvider = deviceNodeProvider;
    this.instanceKeyProvider = instanceKeyProvider;
  }

  public static MembersInjector<MotionSensitivityActivity> create(
      Provider<DeviceManager> deviceSettingManagerProvider,
      Provider<NVLocalDeviceNode> deviceNodeProvider,
      Provider<Long> instanceKeyProvider) {
    return new MotionSensitivityActivity_MembersInjector(deviceSettingManagerProvider, deviceNodeProvider, instanceKeyProvider);
  }

  @Override
  public void injectMembers(MotionSensitivityActivity instance) {
    // Each call replaces whatever the field held, so the instanceKey read in preSetupComponent is
    // overwritten with the provider's value.
    injectDeviceSettingManager(instance, deviceSettingManagerProvider.get());
    injectDeviceNode(instance, deviceNodeProvider.get());
    injectInstanceKey(instance, instanceKeyProvider.get());
  }

  public static void injectDeviceSettingManager(MotionSensitivityActivity instance, DeviceManager deviceSettingManager) {
    instance.deviceSettingManager = deviceSettingManager;
  }

  public static void injectDeviceNode(MotionSensitivityActivity instance, NVLocalDeviceNode deviceNode) {
    instance.deviceNode = deviceNode;
  }

  public static void injectInstanceKey(MotionSensitivityActivity instance, Long instanceKey) {
    instance.instanceKey = instanceKey;
  }
}
