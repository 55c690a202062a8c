/*
 * Provides a HistoryManager to Dagger by forwarding to the stored UserModule's getHistoryManager()
 * on every get(). create() wraps a module in a new factory, and the static proxy calls the module
 * method directly without checking.
 */
package com.melsatra.mynetvue4.module;

import com.melsatra.client.api.HistoryManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserModule_GetHistoryManagerFactory implements Factory<HistoryManager> {
  private final UserModule module;

  public UserModule_GetHistoryManagerFactory(UserModule module) {
    this.module = module;
  }

  @Override
  public HistoryManager get() {
    // A null result from the module throws here with this message, never reaching the caller.
    return Preconditions.checkNotNull(module.getHistoryManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HistoryManager> create(UserModule module) {
    return new UserModule_GetHistoryManagerFactory(module);
  }

  /** Proxies {@link UserModule#getHistoryManager()}. */
  public static HistoryManager proxyGetHistoryManager(UserModule instance) {
    return instance.getHistoryManager();
  }
}
