/*
 * Dagger members injector for CloudInfoActivity. Each injectMembers call asks the provider for a
 * PaymentManager and writes it into the activity's paymentManager field.
 */
package com.melsatra.mynetvue4.ui.devsettings.cloudservicesettings;

import com.melsatra.client.api.PaymentManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CloudInfoActivity_MembersInjector implements MembersInjector<CloudInfoActivity> {
  private final Provider<PaymentManager> paymentManagerProvider;

  public CloudInfoActivity_MembersInjector(Provider<PaymentManager> paymentManagerProvider) {
    this.paymentManagerProvider = paymentManagerProvider;
  }

  public static MembersInjector<CloudInfoActivity> create(
      Provider<PaymentManager> paymentManagerProvider) {
    return new CloudInfoActivity_MembersInjector(paymentManagerProvider);
  }

  @Override
  public void injectMembers(CloudInfoActivity instance) {
    injectPaymentManager(instance, paymentManagerProvider.get());
  }

  /**
   * Assigns the field directly, which requires paymentManager to be non-private.
   */
  public static void injectPaymentManager(
      CloudInfoActivity instance, PaymentManager paymentManager) {
    instance.paymentManager = paymentManager;
  }
}
