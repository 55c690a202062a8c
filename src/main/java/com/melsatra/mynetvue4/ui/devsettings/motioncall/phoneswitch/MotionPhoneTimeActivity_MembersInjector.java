/*
 * Supplies MotionPhoneTimeActivity's deviceSettingManager field. create wraps a DeviceManager
 * provider, and each injectMembers call takes one value from it and passes it to
 * injectDeviceSettingManager. That method assigns the package-visible field with no checks.
 */
package com.melsatra.mynetvue4.ui.devsettings.motioncall.phoneswitch;

import com.melsatra.client.api.DeviceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MotionPhoneTimeActivity_MembersInjector implements MembersInjector<MotionPhoneTimeActivity> {
  private final Provider<DeviceManager> deviceSettingManagerProvider;

  public MotionPhoneTimeActivity_MembersInjector(Provider<DeviceManager> deviceSettingManagerProvider) {
    this.deviceSettingManagerProvider = deviceSettingManagerProvider;
  }

  public static MembersInjector<MotionPhoneTimeActivity> create(Provider<DeviceManager> deviceSettingManagerProvider) {
    return new MotionPhoneTimeActivity_MembersInjector(deviceSettingManagerProvider);
  }

  @Override
  public void injectMembers(MotionPhoneTimeActivity instance) {
    // The activity reads this field when it builds its presenter in init, so this has to run
    // before that point in onCreate.
    injectDeviceSettingManager(instance, deviceSettingManagerProvider.get());
  }

  public static void injectDeviceSettingManager(MotionPhoneTimeActivity instance,
      DeviceManager deviceSettingManager) {
    instance.deviceSettingManager = deviceSettingManager;
  }
}
