/*
 * Dagger members injector that copies a PaymentManager from its provider into PayListActivity's
 * package-private manager field.
 */
package com.melsatra.mynetvue4.ui.pay;

import com.melsatra.client.api.PaymentManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * A {@link MembersInjector} implementation for {@link PayListActivity}.
 *
 */
public final class PayListActivity_MembersInjector implements MembersInjector<PayListActivity> {
  private final Provider<PaymentManager> managerProvider;

  public PayListActivity_MembersInjector(Provider<PaymentManager> managerProvider) {
    this.managerProvider = managerProvider;
  }

  public static MembersInjector<PayListActivity> create(Provider<PaymentManager> managerProvider) {
      return new PayListActivity_MembersInjector(managerProvider);
  }

  @Override
  public void injectMembers(PayListActivity instance) {
    // Asks the provider for an instance on every injection, so the provider's scoping decides
    // whether activities share one manager.
    injectManager(instance, managerProvider.get());
  }

  public static void injectManager(
      PayListActivity instance, PaymentManager manager) {
    instance.manager = manager;
  }
}
