/*
 * Dagger MembersInjector that sets MotionPhoneInputActivity.manager. Each injectMembers call takes
 * a value from the provider and assigns it through injectManager.
 */
package com.melsatra.mynetvue4.ui.devsettings.motioncall.phonesettings;

import com.melsatra.client.api.DeviceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MotionPhoneInputActivity_MembersInjector implements MembersInjector<MotionPhoneInputActivity> {
  private final Provider<DeviceManager> managerProvider;

  public MotionPhoneInputActivity_MembersInjector(Provider<DeviceManager> managerProvider) {  
    this.managerProvider = managerProvider;
  }

  public static MembersInjector<MotionPhoneInputActivity> create(Provider<DeviceManager> managerProvider) {  
      return new MotionPhoneInputActivity_MembersInjector(managerProvider);
  }

  @Override
  public void injectMembers(MotionPhoneInputActivity instance) {  
    injectManager(instance, managerProvider.get());
  }

  /**
   * This is a direct field write, so manager has to stay non-private and visible within the
   * package.
   */
  public static void injectManager(MotionPhoneInputActivity instance, DeviceManager manager) {  
    instance.manager = manager;
  }
}
