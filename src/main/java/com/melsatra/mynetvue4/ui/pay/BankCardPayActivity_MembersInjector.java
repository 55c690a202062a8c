/*
 * Sets BankCardPayActivity's paymentManager field from a Provider when the user component injects
 * the activity. injectMembers fetches one PaymentManager per call and hands it to the static
 * injectPaymentManager, which writes the package-visible field directly.
 */
package com.melsatra.mynetvue4.ui.pay;

import com.melsatra.client.api.PaymentManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BankCardPayActivity_MembersInjector implements MembersInjector<BankCardPayActivity> {
  private final Provider<PaymentManager> paymentManagerProvider;

  public BankCardPayActivity_MembersInjector(Provider<PaymentManager> paymentManagerProvider) {
    this.paymentManagerProvider = paymentManagerProvider;
  }

  public static MembersInjector<BankCardPayActivity> create(Provider<PaymentManager> paymentManagerProvider) {
    return new BankCardPayActivity_MembersInjector(paymentManagerProvider);
  }

  @Override
  public void injectMembers(BankCardPayActivity instance) {
    injectPaymentManager(instance, paymentManagerProvider.get());
  }

  public static void injectPaymentManager(BankCardPayActivity instance, PaymentManager paymentManager) {
    instance.paymentManager = paymentManager;
  }
}
