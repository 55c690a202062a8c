/*
 * Copies an AccountManager from its Provider into ResetPwdActivity's package-private
 * accountManager field, which is why that field cannot be private.
 */
package com.melsatra.mynetvue4.ui.reset;

import com.melsatra.client.api.AccountManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ResetPwdActivity_MembersInjector implements MembersInjector<ResetPwdActivity> {
  private final Provider<AccountManager> accountManagerProvider;

  public ResetPwdActivity_MembersInjector(Provider<AccountManager> accountManagerProvider) {
    this.accountManagerProvider = accountManagerProvider;
  }

  public static MembersInjector<ResetPwdActivity> create(
      Provider<AccountManager> accountManagerProvider) {
    return new ResetPwdActivity_MembersInjector(accountManagerProvider);
  }

  @Override
  public void injectMembers(ResetPwdActivity instance) {
    // Asks the Provider on every call, so whether the same instance is reused depends on the
    // Provider's binding.
    injectAccountManager(instance, accountManagerProvider.get());
  }

  public static void injectAccountManager(
      ResetPwdActivity instance, AccountManager accountManager) {
    instance.accountManager = accountManager;
  }
}
