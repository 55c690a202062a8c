/*
 * Dagger members injector for MyCouponActivity. It copies a PaymentManager from the provider into
 * the activity's injected field.
 */
package com.melsatra.mynetvue4.ui.promotion;

import com.melsatra.client.api.PaymentManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyCouponActivity_MembersInjector implements MembersInjector<MyCouponActivity> {
  private final Provider<PaymentManager> paymentManagerProvider;

  public MyCouponActivity_MembersInjector(Provider<PaymentManager> paymentManagerProvider) {
    this.paymentManagerProvider = paymentManagerProvider;
  }

  public static MembersInjector<MyCouponActivity> create(
      Provider<PaymentManager> paymentManagerProvider) {
    return new MyCouponActivity_MembersInjector(paymentManagerProvider);
  }

  @Override
  public void injectMembers(MyCouponActivity instance) {
    // Each injection asks the provider again, so the provider's scope decides whether instances
    // are shared.
    injectPaymentManager(instance, paymentManagerProvider.get());
  }

  public static void injectPaymentManager(
      MyCouponActivity instance, PaymentManager paymentManager) {
    instance.paymentManager = paymentManager;
  }
}
