/*
 * Assigns OrderListActivity's two @Inject fields from Dagger providers. injectMembers asks each
 * provider for a value on every call and hands it to a static setter. The setters write the
 * package-visible fields directly, which is why those fields cannot be private.
 */
package com.melsatra.mynetvue4.ui.pay;

import com.melsatra.client.api.PaymentManager;
import com.renviza.android.common.webapi.pojo.user.NVUserCredential;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderListActivity_MembersInjector implements MembersInjector<OrderListActivity> {
  private final Provider<PaymentManager> paymentManagerProvider;

  private final Provider<NVUserCredential> userCredentialProvider;

  public OrderListActivity_MembersInjector(
      Provider<PaymentManager> paymentManagerProvider,
      Provider<NVUserCredential> userCredentialProvider) {
    this.paymentManagerProvider = paymentManagerProvider;
    this.userCredentialProvider = userCredentialProvider;
  }

  public static MembersInjector<OrderListActivity> create(
      Provider<PaymentManager> paymentManagerProvider,
      Provider<NVUserCredential> userCredentialProvider) {
    return new OrderListActivity_MembersInjector(paymentManagerProvider, userCredentialProvider);
  }

  @Override
  public void injectMembers(OrderListActivity instance) {
    // The payment manager is set before the credential, but the two are independent, so the order
    // only affects which provider is queried first.
    injectPaymentManager(instance, paymentManagerProvider.get());
    injectUserCredential(instance, userCredentialProvider.get());
  }

  public static void injectPaymentManager(
      OrderListActivity instance, PaymentManager paymentManager) {
    instance.paymentManager = paymentManager;
  }

  public static void injectUserCredential(
      OrderListActivity instance, NVUserCredential userCredential) {
    instance.userCredential = userCredential;
  }
}
