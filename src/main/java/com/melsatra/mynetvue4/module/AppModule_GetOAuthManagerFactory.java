/*
 * Dagger provider for the OAuth manager. Each get calls the module method anew and fails with
 * NullPointerException and the given message on a null result, so caching is left to the
 * component. The static proxy calls the module directly and skips that check.
 */
package com.melsatra.mynetvue4.module;

import com.melsatra.mynetvue4.service.oauth.OAuthManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_GetOAuthManagerFactory implements Factory<OAuthManager> {
  private final AppModule module;

  public AppModule_GetOAuthManagerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public OAuthManager get() {
    return Preconditions.checkNotNull(module.getOAuthManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OAuthManager> create(AppModule module) {
    return new AppModule_GetOAuthManagerFactory(module);
  }

  /** Proxies {@link AppModule#getOAuthManager()}. */
  public static OAuthManager proxyGetOAuthManager(AppModule instance) {
    return instance.getOAuthManager();
  }
}
