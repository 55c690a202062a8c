/*
 * Gives Dagger an NVKeyManager by calling getKeyManager() on the held UserModule each time get()
 * runs. create() builds the factory for a module, and the static proxy skips the null check.
 */
package com.melsatra.mynetvue4.module;

import com.melsatra.clientj.webapi.NVKeyManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserModule_GetKeyManagerFactory implements Factory<NVKeyManager> {
  private final UserModule module;

  public UserModule_GetKeyManagerFactory(UserModule module) {
    this.module = module;
  }

  @Override
  public NVKeyManager get() {
    // If the module returns null, checkNotNull throws with this message rather than returning it.
    return Preconditions.checkNotNull(module.getKeyManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NVKeyManager> create(UserModule module) {
    return new UserModule_GetKeyManagerFactory(module);
  }

  /** Proxies {@link UserModule#getKeyManager()}. */
  public static NVKeyManager proxyGetKeyManager(UserModule instance) {
    return instance.getKeyManager();
  }
}
