/*
 * Dagger MembersInjector that sets MotionPhoneListActivity.manager. Each injectMembers call takes
 * a value from the provider and assigns it through injectManager.
 */
package com.melsatra.mynetvue4.ui.devsettings.motioncall.phonesettings;

import com.melsatra.client.api.DeviceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MotionPhoneListActivity_MembersInjector implements MembersInjector<MotionPhoneListActivity> {
  private final Provider<DeviceManager> managerProvider;

  public MotionPhoneListActivity_MembersInjector(Provider<DeviceManager> managerProvider) {  
    this.managerProvider = managerProvider;
  }

  public static MembersInjector<MotionPhoneListActivity> create(Provider<DeviceManager> managerProvider) {  
      return new MotionPhoneListActivity_MembersInjector(managerProvider);
  }

  @Override
  public void injectMembers(MotionPhoneListActivity instance) {  
    injectManager(instance, managerProvider.get());
  }

  /**
   * This is a direct field write, so manager has to stay non-private and visible within the
   * package.
   */
  public static void injectManager(MotionPhoneListActivity instance, DeviceManager manager) {  
    instance.manager = manager;
  }
}
