/*
 * Dagger members injector for SelectPayTypeActivity. It holds one provider for each dependency
 * and, on injectMembers, asks each provider for an instance and assigns it straight to the
 * activity's package-visible fields. The static inject methods each set one field and can be
 * called separately. The activity's setupComponent triggers this through the user component.
 */
package com.melsatra.mynetvue4.ui.pay;

import com.melsatra.client.api.PaymentManager;
import com.melsatra.mynetvue4.service.oauth.OAuthManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectPayTypeActivity_MembersInjector implements MembersInjector<SelectPayTypeActivity> {
  private final Provider<PaymentManager> paymentManagerProvider;
  private final Provider<OAuthManager> oAuthManagerProvider;

  public SelectPayTypeActivity_MembersInjector(
      Provider<PaymentManager> paymentManagerProvider,
      Provider<OAuthManager> oAuthManagerProvider) {  
    this.paymentManagerProvider = paymentManagerProvider;
    this.oAuthManagerProvider = oAuthManagerProvider;
  }

  public static MembersInjector<SelectPayTypeActivity> create(
      Provider<PaymentManager> paymentManagerProvider,
      Provider<OAuthManager> oAuthManagerProvider) {  
    return new SelectPayTypeActivity_MembersInjector(paymentManagerProvider, oAuthManagerProvider);
  }

  @Override
  public void injectMembers(SelectPayTypeActivity instance) {  
      // Each call asks the providers again, so whether the instance is shared depends on how each
      // provider is scoped.
      injectPaymentManager(instance, paymentManagerProvider.get());
      injectOAuthManager(instance, oAuthManagerProvider.get());
  }

  public static void injectPaymentManager(
      SelectPayTypeActivity instance, PaymentManager paymentManager) {
    instance.paymentManager = paymentManager;
  }

  public static void injectOAuthManager(
      SelectPayTypeActivity instance, OAuthManager oAuthManager) {
    instance.oAuthManager = oAuthManager;
  }
}
