/*
 * Supplies MotionPhoneSwitchActivity's deviceSettingManager field. create wraps a Provider of
 * DeviceManager, and injectMembers takes one value from it on each call and hands it to
 * injectDeviceSettingManager. That method assigns the package-visible field directly, which is why
 * the field cannot be private.
 */
package com.melsatra.mynetvue4.ui.devsettings.motioncall.phoneswitch;

import com.melsatra.client.api.DeviceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MotionPhoneSwitchActivity_MembersInjector implements MembersInjector<MotionPhoneSwitchActivity> {
  private final Provider<DeviceManager> deviceSettingManagerProvider;

  public MotionPhoneSwitchActivity_MembersInjector(Provider<DeviceManager> deviceSettingManagerProvider) {
    this.deviceSettingManagerProvider = deviceSettingManagerProvider;
  }

  public static MembersInjector<MotionPhoneSwitchActivity> create(Provider<DeviceManager> deviceSettingManagerProvider) {
    return new MotionPhoneSwitchActivity_MembersInjector(deviceSettingManagerProvider);
  }

  @Override
  public void injectMembers(MotionPhoneSwitchActivity instance) {
    injectDeviceSettingManager(instance, deviceSettingManagerProvider.get());
  }

  public static void injectDeviceSettingManager(MotionPhoneSwitchActivity instance,
      DeviceManager deviceSettingManager) {
    // A plain assignment with no null check, so a provider that returns null leaves the field
    // null.
    instance.deviceSettingManager = deviceSettingManager;
  }
}
