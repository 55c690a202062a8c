/*
 * Fills the three managers that ThirdPartyPayActivity marks with @Inject, taking each from its own
 * Provider. create wraps the providers in an injector, and injectMembers asks each provider once
 * per call and passes the value to a static setter. The setters write the activity's
 * package-visible fields directly.
 */
package com.melsatra.mynetvue4.ui.pay;

import com.melsatra.client.api.DeviceManager;
import com.melsatra.client.api.PaymentManager;
import com.melsatra.mynetvue4.service.oauth.OAuthManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ThirdPartyPayActivity_MembersInjector implements MembersInjector<ThirdPartyPayActivity> {
  private final Provider<PaymentManager> paymentManagerProvider;
  private final Provider<OAuthManager> oAuthManagerProvider;
  private final Provider<DeviceManager> deviceManagerProvider;

  public ThirdPartyPayActivity_MembersInjector(Provider<PaymentManager> paymentManagerProvider,
      Provider<OAuthManager> oAuthManagerProvider, Provider<DeviceManager> deviceManagerProvider) {
    this.paymentManagerProvider = paymentManagerProvider;
    this.oAuthManagerProvider = oAuthManagerProvider;
    this.deviceManagerProvider = deviceManagerProvider;
  }

  public static MembersInjector<ThirdPartyPayActivity> create(
      Provider<PaymentManager> paymentManagerProvider,
      Provider<OAuthManager> oAuthManagerProvider, Provider<DeviceManager> deviceManagerProvider) {
    return new ThirdPartyPayActivity_MembersInjector(
        paymentManagerProvider, oAuthManagerProvider, deviceManagerProvider);
  }

  /**
   * Sets the fields in the order payment, OAuth, device; whether Provider.get() returns a new or a
   * shared instance depends on the binding's scope.
   */
  @Override
  public void injectMembers(ThirdPartyPayActivity instance) {
    injectPaymentManager(instance, paymentManagerProvider.get());
    injectOAuthManager(instance, oAuthManagerProvider.get());
    injectDeviceManager(instance, deviceManagerProvider.get());
  }

  /**
   * Being static, these setters can be called without an injector instance; they need the fields
   * to stay non-private.
   */
  public static void injectPaymentManager(
      ThirdPartyPayActivity instance, PaymentManager paymentManager) {
    instance.paymentManager = paymentManager;
  }

  public static void injectOAuthManager(
      ThirdPartyPayActivity instance, OAuthManager oAuthManager) {
    instance.oAuthManager = oAuthManager;
  }

  public static void injectDeviceManager(
      ThirdPartyPayActivity instance, DeviceManager deviceManager) {
    instance.deviceManager = deviceManager;
  }
}
