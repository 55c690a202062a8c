/*
 * Dagger provider for the door-bell parameters; the module substitutes an empty ParamDoorBellV3
 * when none was given, so the null check in get does not fail for a missing door bell.
 */
package com.melsatra.mynetvue4.module;

import com.melsatra.common.ParamDoorBellV3;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MediaModule_GetDoorBellV3Factory implements Factory<ParamDoorBellV3> {
  private final MediaModule module;

  public MediaModule_GetDoorBellV3Factory(MediaModule module) {
    this.module = module;
  }

  @Override
  public ParamDoorBellV3 get() {
    return Preconditions.checkNotNull(module.getDoorBellV3(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ParamDoorBellV3> create(MediaModule module) {
    return new MediaModule_GetDoorBellV3Factory(module);
  }
}
