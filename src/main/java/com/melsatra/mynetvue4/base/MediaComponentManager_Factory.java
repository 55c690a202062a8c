/*
 * Dagger factory for MediaComponentManager: it stores one provider per constructor argument and,
 * on each get call, pulls a value from each provider and passes them to the constructor.
 */
package com.melsatra.mynetvue4.base;

import com.melsatra.client.api.DeviceManager;
import com.melsatra.clientj.webapi.NVKeyManager;
import com.melsatra.mynetvue4.component.UserComponent;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MediaComponentManager_Factory implements Factory<MediaComponentManager> {
  private final Provider<UserComponent> userComponentProvider;

  private final Provider<NVKeyManager> keyManagerProvider;

  private final Provider<DeviceManager> deviceManagerProvider;

  public MediaComponentManager_Factory(
      Provider<UserComponent> userComponentProvider,
      Provider<NVKeyManager> keyManagerProvider,
      Provider<DeviceManager> deviceManagerProvider) {
    this.userComponentProvider = userComponentProvider;
    this.keyManagerProvider = keyManagerProvider;
    this.deviceManagerProvider = deviceManagerProvider;
  }

  @Override
  public MediaComponentManager get() {
    // A new manager is built on every call, so any single-instance behavior must come from
    // whatever holds this factory; a null key manager or device manager from its provider makes
    // the constructor throw.
    return new MediaComponentManager(
        userComponentProvider.get(), keyManagerProvider.get(), deviceManagerProvider.get());
  }

  public static Factory<MediaComponentManager> create(
      Provider<UserComponent> userComponentProvider,
      Provider<NVKeyManager> keyManagerProvider,
      Provider<DeviceManager> deviceManagerProvider) {
    return new MediaComponentManager_Factory(
        userComponentProvider, keyManagerProvider, deviceManagerProvider);
  }
}
