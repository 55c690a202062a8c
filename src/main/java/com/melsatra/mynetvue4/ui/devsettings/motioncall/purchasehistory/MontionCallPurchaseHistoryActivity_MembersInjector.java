/*
 * Injects the device manager into the purchase history activity. Each injectMembers call takes a
 * DeviceManager from the provider and assigns it to the activity's field.
 */
package com.melsatra.mynetvue4.ui.devsettings.motioncall.purchasehistory;

import com.melsatra.client.api.DeviceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MontionCallPurchaseHistoryActivity_MembersInjector implements MembersInjector<MontionCallPurchaseHistoryActivity> {
  private final Provider<DeviceManager> managerProvider;

  public MontionCallPurchaseHistoryActivity_MembersInjector(Provider<DeviceManager> managerProvider) {
    this.managerProvider = managerProvider;
  }

  public static MembersInjector<MontionCallPurchaseHistoryActivity> create(Provider<DeviceManager> managerProvider) {
    return new MontionCallPurchaseHistoryActivity_MembersInjector(managerProvider);
  }

  @Override
  public void injectMembers(MontionCallPurchaseHistoryActivity instance) {
    injectManager(instance, managerProvider.get());
  }

  public static void injectManager(MontionCallPurchaseHistoryActivity instance, DeviceManager manager) {
    // Direct assignment works because the field is package-private and this class is in the same
    // package.
    instance.manager = manager;
  }
}
