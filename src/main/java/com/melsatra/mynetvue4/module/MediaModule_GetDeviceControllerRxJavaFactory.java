/*
 * Dagger provider for the media session's device-controller wrapper. Each get calls the module
 * getter and throws NullPointerException with the given message if it returns null. The getter
 * returns the one wrapper built in the module constructor.
 */
package com.melsatra.mynetvue4.module;

import com.melsatra.mynetvue4.view.player.DeviceControllerRxJava;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MediaModule_GetDeviceControllerRxJavaFactory implements Factory<DeviceControllerRxJava> {
  private final MediaModule module;

  public MediaModule_GetDeviceControllerRxJavaFactory(MediaModule module) {
    this.module = module;
  }

  @Override
  public DeviceControllerRxJava get() {
    return Preconditions.checkNotNull(module.getDeviceControllerRxJava(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DeviceControllerRxJava> create(MediaModule module) {
    return new MediaModule_GetDeviceControllerRxJavaFactory(module);
  }
}
