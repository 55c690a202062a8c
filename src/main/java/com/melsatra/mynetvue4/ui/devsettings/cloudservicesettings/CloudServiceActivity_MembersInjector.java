/*
 * Sets CloudServiceActivity's payManager from a Provider each time injectMembers runs. The
 * provider is asked afresh on every call, so whether activities share one PaymentManager is up to
 * that provider.
 */
package com.melsatra.mynetvue4.ui.devsettings.cloudservicesettings;

import com.melsatra.client.api.PaymentManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CloudServiceActivity_MembersInjector
    implements MembersInjector<CloudServiceActivity> {
  private final Provider<PaymentManager> payManagerProvider;

  public CloudServiceActivity_MembersInjector(Provider<PaymentManager> payManagerProvider) {
    this.payManagerProvider = payManagerProvider;
  }

  public static MembersInjector<CloudServiceActivity> create(
      Provider<PaymentManager> payManagerProvider) {
    return new CloudServiceActivity_MembersInjector(payManagerProvider);
  }

  @Override
  public void injectMembers(CloudServiceActivity instance) {
    injectPayManager(instance, payManagerProvider.get());
  }

  public static void injectPayManager(
      CloudServiceActivity instance, PaymentManager payManager) {
    // This is a plain field write, so payManager has to stay non-private and in this package.
    instance.payManager = payManager;
  }
}
