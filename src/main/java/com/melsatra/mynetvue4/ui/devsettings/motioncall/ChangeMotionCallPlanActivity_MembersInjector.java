/*
 * Supplies the activity's injected DeviceManager field from a provider. injectMembers pulls one
 * value from the provider and assigns it straight to the package-visible field.
 */
package com.melsatra.mynetvue4.ui.devsettings.motioncall;

import com.melsatra.client.api.DeviceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangeMotionCallPlanActivity_MembersInjector
    implements MembersInjector<ChangeMotionCallPlanActivity> {
  private final Provider<DeviceManager> deviceManagerProvider;

  public ChangeMotionCallPlanActivity_MembersInjector(Provider<DeviceManager> deviceManagerProvider) {
    this.deviceManagerProvider = deviceManagerProvider;
  }

  public static MembersInjector<ChangeMotionCallPlanActivity> create(Provider<DeviceManager> deviceManagerProvider) {
    return new ChangeMotionCallPlanActivity_MembersInjector(deviceManagerProvider);
  }

  @Override
  public void injectMembers(ChangeMotionCallPlanActivity instance) {
    // A value is fetched from the provider on each injection rather than cached in this object.
    injectDeviceManager(instance, deviceManagerProvider.get());
  }

  public static void injectDeviceManager(
      ChangeMotionCallPlanActivity instance, DeviceManager deviceManager) {
    instance.deviceManager = deviceManager;
  }
}
