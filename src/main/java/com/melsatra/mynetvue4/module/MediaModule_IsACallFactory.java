/*
 * Dagger provider for the flag that tells whether this media session is a call; the module always
 * builds it as a non-null Boolean, so the null check in get passes.
 */
package com.melsatra.mynetvue4.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MediaModule_IsACallFactory implements Factory<Boolean> {
  private final MediaModule module;

  public MediaModule_IsACallFactory(MediaModule module) {
    this.module = module;
  }

  @Override
  public Boolean get() {
    return Preconditions.checkNotNull(module.isACall(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Boolean> create(MediaModule module) {
    return new MediaModule_IsACallFactory(module);
  }
}
