/*
 * Fills MotionPhoneRegisterActivity's DeviceManager field through Dagger's MembersInjector
 * contract. create wraps a provider, and injectMembers takes one DeviceManager from it on each
 * call. injectManager then writes that value straight into the activity's package-visible field.
 */
package com.melsatra.mynetvue4.ui.devsettings.motioncall.phonesettings;

import com.melsatra.client.api.DeviceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MotionPhoneRegisterActivity_MembersInjector implements MembersInjector<MotionPhoneRegisterActivity> {
  private final Provider<DeviceManager> managerProvider;

  public MotionPhoneRegisterActivity_MembersInjector(Provider<DeviceManager> managerProvider) {
    this.managerProvider = managerProvider;
  }

  public static MembersInjector<MotionPhoneRegisterActivity> create(Provider<DeviceManager> managerProvider) {
    return new MotionPhoneRegisterActivity_MembersInjector(managerProvider);
  }

  @Override
  public void injectMembers(MotionPhoneRegisterActivity instance) {
    // A fresh get() is made on every injection, so whether activities share one DeviceManager
    // depends on the provider's binding, not on this class.
    injectManager(instance, managerProvider.get());
  }

  public static void injectManager(MotionPhoneRegisterActivity instance, DeviceManager manager) {
    instance.manager = manager;
  }
}
