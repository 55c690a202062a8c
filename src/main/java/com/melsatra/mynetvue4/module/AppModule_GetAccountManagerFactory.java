/*
 * Dagger provider for the account manager. Every get calls the module method again and throws
 * NullPointerException with the given message if it returns null, leaving single-instance caching
 * to the component. The static proxy calls the module directly, without that null check.
 */
package com.melsatra.mynetvue4.module;

import com.melsatra.client.api.AccountManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_GetAccountManagerFactory implements Factory<AccountManager> {
  private final AppModule module;

  public AppModule_GetAccountManagerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public AccountManager get() {
    return Preconditions.checkNotNull(module.getAccountManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AccountManager> create(AppModule module) {
    return new AppModule_GetAccountManagerFactory(module);
  }

  /** Proxies {@link AppModule#getAccountManager()}. */
  public static AccountManager proxyGetAccountManager(AppModule instance) {
    return instance.getAccountManager();
  }
}
