/*
 * Fills the three injected fields of MotionTimeActivity from Dagger providers. Each provider is
 * asked once per injectMembers call, and the static methods assign the fields directly, which
 * needs the fields to be visible within the package.
 */
package com.melsatra.mynetvue4.ui.devsettings.montionsettings;

import com.melsatra.client.api.DeviceManager;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MotionTimeActivity_MembersInjector implements MembersInjector<MotionTimeActivity> {
  private final Provider<DeviceManager> deviceSettingManagerProvider;

  private final Provider<NVLocalDeviceNode> deviceNodeProvider;

  private final Provider<Long> instanceKeyProvider;

  public MotionTimeActivity_MembersInjector(
      Provider<DeviceManager> deviceSettingManagerProvider,
      Provider<NVLocalDeviceNode> deviceNodeProvider,
      Provider<Long> instanceKeyProvider) {
    this.deviceSettingManagerProvider = deviceSettingManagerProvider;
    this.deviceNodeProvider = deviceNodeProvider;
    this.instanceKeyProvider = instanceKeyProvider;
  }

  /**
   * Static factory taking the same providers, in the same order, as the constructor.
   */
  public static MembersInjector<MotionTimeActivity> create(
      Provider<DeviceManager> deviceSettingManagerProvider,
      Provider<NVLocalDeviceNode> deviceNodeProvider,
      Provider<Long> instanceKeyProvider) {
    return new MotionTimeActivity_MembersInjector(
        deviceSettingManagerProvider, deviceNodeProvider, instanceKeyProvider);
  }

  /**
   * Sets deviceSettingManager, deviceNode and instanceKey in that order. MotionTimeActivity.init
   * reads the first two when it builds its model and presenter.
   */
  @Override
  public void injectMembers(MotionTimeActivity instance) {
    injectDeviceSettingManager(instance, deviceSettingManagerProvider.get());
    injectDeviceNode(instance, deviceNodeProvider.get());
    injectInstanceKey(instance, instanceKeyProvider.get());
  }

  public static void injectDeviceSettingManager(MotionTimeActivity instance,
      DeviceManager deviceSettingManager) {
    instance.deviceSettingManager = deviceSettingManager;
  }

  public static void injectDeviceNode(MotionTimeActivity instance,
      NVLocalDeviceNode deviceNode) {
    instance.deviceNode = deviceNode;
  }

  /**
   * The boxed Long may be null, and the activity stores it as it comes.
   */
  public static void injectInstanceKey(MotionTimeActivity instance, Long instanceKey) {
    instance.instanceKey = instanceKey;
  }
}
