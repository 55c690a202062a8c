/*
 * Dagger provider for the session's device node: get asks the module each time, so it yields the
 * node stored at construction, and fails with NullPointerException on null.
 */
package com.melsatra.mynetvue4.module;

import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceNode;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MediaModule_GetDeviceNodeFactory implements Factory<NVLocalDeviceNode> {
  private final MediaModule module;

  public MediaModule_GetDeviceNodeFactory(MediaModule module) {
    this.module = module;
  }

  @Override
  public NVLocalDeviceNode get() {
    return Preconditions.checkNotNull(module.getDeviceNode(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NVLocalDeviceNode> create(MediaModule module) {
    return new MediaModule_GetDeviceNodeFactory(module);
  }
}
