/*
 * Hands Dagger a DeviceManager by calling getDeviceManager() on the held UserModule each time
 * get() runs. create() builds the factory from a module, and the static proxy calls the module
 * method without the null check.
 */
package com.melsatra.mynetvue4.module;

import com.melsatra.client.api.DeviceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserModule_GetDeviceManagerFactory implements Factory<DeviceManager> {
  private final UserModule module;

  public UserModule_GetDeviceManagerFactory(UserModule module) {
    this.module = module;
  }

  @Override
  public DeviceManager get() {
    // A null from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(module.getDeviceManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DeviceManager> create(UserModule module) {
    return new UserModule_GetDeviceManagerFactory(module);
  }

  /** Proxies {@link UserModule#getDeviceManager()}. */
  public static DeviceManager proxyGetDeviceManager(UserModule instance) {
    return instance.getDeviceManager();
  }
}
