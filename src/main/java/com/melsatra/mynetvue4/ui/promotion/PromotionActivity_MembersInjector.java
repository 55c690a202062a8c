/*
 * Implements Dagger's MembersInjector for PromotionActivity. injectMembers asks the stored
 * provider for a PaymentManager on each call and writes it into the activity's paymentManager
 * field through the static helper. That helper can also be called on its own with an existing
 * instance.
 */
package com.melsatra.mynetvue4.ui.promotion;

import com.melsatra.client.api.PaymentManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PromotionActivity_MembersInjector implements MembersInjector<PromotionActivity> {
  private final Provider<PaymentManager> paymentManagerProvider;

  public PromotionActivity_MembersInjector(Provider<PaymentManager> paymentManagerProvider) {
    this.paymentManagerProvider = paymentManagerProvider;
  }

  public static MembersInjector<PromotionActivity> create(
      Provider<PaymentManager> paymentManagerProvider) {
    return new PromotionActivity_MembersInjector(paymentManagerProvider);
  }

  @Override
  public void injectMembers(PromotionActivity instance) {
    injectPaymentManager(instance, paymentManagerProvider.get());
  }

  public static void injectPaymentManager(PromotionActivity instance,
      PaymentManager paymentManager) {
    instance.paymentManager = paymentManager;
  }
}
