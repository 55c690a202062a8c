/*
 * Supplies an AmazonClientManager to Dagger by delegating to the UserModule it holds. get() asks
 * the module on every call and rejects a null result, while create() and the static proxy reach
 * the same module method.
 */
package com.melsatra.mynetvue4.module;

import com.melsatra.client.amazon.AmazonClientManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserModule_GetAmazonClientManagerFactory implements Factory<AmazonClientManager> {
  private final UserModule module;

  public UserModule_GetAmazonClientManagerFactory(UserModule module) {
    this.module = module;
  }

  @Override
  public AmazonClientManager get() {
    // Preconditions.checkNotNull throws a NullPointerException carrying this message when the
    // module returns null, so injection fails at once instead of passing null on.
    return Preconditions.checkNotNull(module.getAmazonClientManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AmazonClientManager> create(UserModule module) {
    return new UserModule_GetAmazonClientManagerFactory(module);
  }

  /** Proxies {@link UserModule#getAmazonClientManager()}. */
  public static AmazonClientManager proxyGetAmazonClientManager(UserModule instance) {
    // Unlike get(), this static path does no null check on the result.
    return instance.getAmazonClientManager();
  }
}
