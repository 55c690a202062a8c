/*
 * Supplies a MyMotionCallPackageActivity with its DeviceManager as a Dagger MembersInjector.
 * injectMembers asks the provider for a value on each call and assigns it to the activity's
 * package-visible deviceManager field. The static injectDeviceManager lets a caller set an
 * instance it already holds, bypassing the provider.
 */
package com.melsatra.mynetvue4.ui.devsettings.motioncall;

import com.melsatra.client.api.DeviceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyMotionCallPackageActivity_MembersInjector
    implements MembersInjector<MyMotionCallPackageActivity> {
  private final Provider<DeviceManager> deviceManagerProvider;

  public MyMotionCallPackageActivity_MembersInjector(
      Provider<DeviceManager> deviceManagerProvider) {
    this.deviceManagerProvider = deviceManagerProvider;
  }

  public static MembersInjector<MyMotionCallPackageActivity> create(
      Provider<DeviceManager> deviceManagerProvider) {
    return new MyMotionCallPackageActivity_MembersInjector(deviceManagerProvider);
  }

  @Override
  public void injectMembers(MyMotionCallPackageActivity instance) {
    injectDeviceManager(instance, deviceManagerProvider.get());
  }

  public static void injectDeviceManager(
      MyMotionCallPackageActivity instance, DeviceManager deviceManager) {
    instance.deviceManager = deviceManager;
  }
}
