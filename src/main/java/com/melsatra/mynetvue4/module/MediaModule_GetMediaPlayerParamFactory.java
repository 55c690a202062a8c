/*
 * Dagger provider for the player parameters. get asks the module for the single MediaPlayerParam
 * built in its constructor and throws NullPointerException with the given message if that is null.
 */
package com.melsatra.mynetvue4.module;

import com.melsatra.mynetvue4.ui.player.MediaPlayerParam;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MediaModule_GetMediaPlayerParamFactory implements Factory<MediaPlayerParam> {
  private final MediaModule module;

  public MediaModule_GetMediaPlayerParamFactory(MediaModule module) {
    this.module = module;
  }

  @Override
  public MediaPlayerParam get() {
    return Preconditions.checkNotNull(module.getMediaPlayerParam(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MediaPlayerParam> create(MediaModule module) {
    return new MediaModule_GetMediaPlayerParamFactory(module);
  }
}
