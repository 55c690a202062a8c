/*
 * Fills MenuActivity's two injected fields from providers: injectMembers calls get() on each
 * provider once per call and assigns the result straight to the field. The static inject methods
 * set one field without the providers, and create is a factory matching the constructor.
 */
package com.melsatra.mynetvue4.ui.menu;

import com.melsatra.client.amazon.AmazonClientManager;
import com.melsatra.client.api.AccountManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MenuActivity_MembersInjector implements MembersInjector<MenuActivity> {
  private final Provider<AmazonClientManager> amazonClientManagerProvider;
  private final Provider<AccountManager> accountManagerProvider;

  public MenuActivity_MembersInjector(
      Provider<AmazonClientManager> amazonClientManagerProvider,
      Provider<AccountManager> accountManagerProvider) {
    this.amazonClientManagerProvider = amazonClientManagerProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  public static MembersInjector<MenuActivity> create(
      Provider<AmazonClientManager> amazonClientManagerProvider,
      Provider<AccountManager> accountManagerProvider) {
    return new MenuActivity_MembersInjector(amazonClientManagerProvider, accountManagerProvider);
  }

  @Override
  public void injectMembers(MenuActivity instance) {
    injectAmazonClientManager(instance, amazonClientManagerProvider.get());
    injectAccountManager(instance, accountManagerProvider.get());
  }

  public static void injectAmazonClientManager(
      MenuActivity instance, AmazonClientManager amazonClientManager) {
    instance.amazonClientManager = amazonClientManager;
  }

  public static void injectAccountManager(
      MenuActivity instance, AccountManager accountManager) {
    instance.accountManager = accountManager;
  }
}
