/*
 * Dagger members injector for FeedBackActivity. injectMembers takes a value from the
 * AccountManager provider on each call and assigns it to the activity's accountManager field.
 */
package com.melsatra.mynetvue4.ui.support;

import com.melsatra.client.api.AccountManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedBackActivity_MembersInjector implements MembersInjector<FeedBackActivity> {
  private final Provider<AccountManager> accountManagerProvider;

  public FeedBackActivity_MembersInjector(Provider<AccountManager> accountManagerProvider) {
    this.accountManagerProvider = accountManagerProvider;
  }

  public static MembersInjector<FeedBackActivity> create(
      Provider<AccountManager> accountManagerProvider) {
    return new FeedBackActivity_MembersInjector(accountManagerProvider);
  }

  @Override
  public void injectMembers(FeedBackActivity instance) {
    injectAccountManager(instance, accountManagerProvider.get());
  }

  public static void injectAccountManager(
      FeedBackActivity instance, AccountManager accountManager) {
    // Writes the package-private field directly, so this class must stay in the same package as
    // FeedBackActivity.
    instance.accountManager = accountManager;
  }
}
