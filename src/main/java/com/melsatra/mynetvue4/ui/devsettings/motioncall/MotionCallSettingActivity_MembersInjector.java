/*
 * Supplies a MotionCallSettingActivity with its DeviceManager as a Dagger MembersInjector.
 * injectMembers asks the provider for a value on each call and writes it straight into the
 * activity's package-visible deviceManager field. The static injectDeviceManager lets a caller
 * assign an instance it already holds, without going through the provider.
 */
package com.melsatra.mynetvue4.ui.devsettings.motioncall;

import com.melsatra.client.api.DeviceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MotionCallSettingActivity_MembersInjector
    implements MembersInjector<MotionCallSettingActivity> {
  private final Provider<DeviceManager> deviceManagerProvider;

  public MotionCallSettingActivity_MembersInjector(
      Provider<DeviceManager> deviceManagerProvider) {
    this.deviceManagerProvider = deviceManagerProvider;
  }

  public static MembersInjector<MotionCallSettingActivity> create(
      Provider<DeviceManager> deviceManagerProvider) {
    return new MotionCallSettingActivity_MembersInjector(deviceManagerProvider);
  }

  @Override
  public void injectMembers(MotionCallSettingActivity instance) {
    injectDeviceManager(instance, deviceManagerProvider.get());
  }

  public static void injectDeviceManager(
      MotionCallSettingActivity instance, DeviceManager deviceManager) {
    instance.deviceManager = deviceManager;
  }
}
