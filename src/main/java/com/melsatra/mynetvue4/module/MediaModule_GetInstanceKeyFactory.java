/*
 * Dagger provider for the session's instance key; the module boxes the constructor's long into a
 * final field, so get always has a value to return.
 */
package com.melsatra.mynetvue4.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MediaModule_GetInstanceKeyFactory implements Factory<Long> {
  private final MediaModule module;

  public MediaModule_GetInstanceKeyFactory(MediaModule module) {
    this.module = module;
  }

  @Override
  public Long get() {
    return Preconditions.checkNotNull(module.getInstanceKey(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Long> create(MediaModule module) {
    return new MediaModule_GetInstanceKeyFactory(module);
  }
}
