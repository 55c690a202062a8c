/*
 * Contract for building a video player from a context and a callback.
 */
package com.melsatra.client.media.video;

import android.content.Context;

public interface NVVideoPlayerManager {
    INVVideoPlayer createVideoPlayer(final Context context, final NVVideoPlayerCallback callback);
}
