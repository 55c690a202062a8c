/*
 * Sets BackDoorActivity's accountManager and keyManager fields from providers. injectMembers
 * fetches one value from each provider per call, while the static setters let callers assign a
 * single field directly.
 */
package com.melsatra.mynetvue4.ui.tests;

import com.melsatra.client.api.AccountManager;
import com.melsatra.clientj.webapi.NVKeyManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BackDoorActivity_MembersInjector implements
    MembersInjector<BackDoorActivity> {
  /**
   * Providers are kept instead of values, so each injectMembers call asks them again.
   */
  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<NVKeyManager> keyManagerProvider;

  public BackDoorActivity_MembersInjector(
      Provider<AccountManager> accountManagerProvider,
      Provider<NVKeyManager> keyManagerProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.keyManagerProvider = keyManagerProvider;
  }

  public static MembersInjector<BackDoorActivity> create(
      Provider<AccountManager> accountManagerProvider,
      Provider<NVKeyManager> keyManagerProvider) {
    return new BackDoorActivity_MembersInjector(accountManagerProvider, keyManagerProvider);
  }

  @Override
  public void injectMembers(BackDoorActivity instance) {
    // accountManager is assigned before keyManager. Both fields are package-private, which lets
    // this same-package class write them directly.
    injectAccountManager(instance, accountManagerProvider.get());
    injectKeyManager(instance, keyManagerProvider.get());
  }

  public static void injectAccountManager(
      BackDoorActivity instance, AccountManager accountManager) {
    instance.accountManager = accountManager;
  }

  public static void injectKeyManager(
      BackDoorActivity instance, NVKeyManager keyManager) {
    instance.keyManager = keyManager;
  }
}
