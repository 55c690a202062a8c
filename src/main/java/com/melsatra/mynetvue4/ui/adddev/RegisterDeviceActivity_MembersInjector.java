/*
 * Sets the deviceManager field of a RegisterDeviceActivity from a Dagger Provider. Each call to
 * injectMembers asks the provider for a value and hands it to the static injectDeviceManager,
 * which writes the package-visible field directly.
 */
package com.melsatra.mynetvue4.ui.adddev;

import com.melsatra.client.api.DeviceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterDeviceActivity_MembersInjector implements MembersInjector<RegisterDeviceActivity> {
  private final Provider<DeviceManager> deviceManagerProvider;

  public RegisterDeviceActivity_MembersInjector(Provider<DeviceManager> deviceManagerProvider) {
    this.deviceManagerProvider = deviceManagerProvider;
  }

  public static MembersInjector<RegisterDeviceActivity> create(
      Provider<DeviceManager> deviceManagerProvider) {
    return new RegisterDeviceActivity_MembersInjector(deviceManagerProvider);
  }

  @Override
  public void injectMembers(RegisterDeviceActivity instance) {
    injectDeviceManager(instance, deviceManagerProvider.get());
  }

  public static void injectDeviceManager(
      RegisterDeviceActivity instance, DeviceManager deviceManager) {
    // Must live in the activity's package, because the field has default access.
    instance.deviceManager = deviceManager;
  }
}
