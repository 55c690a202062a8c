package com.melsatra.client.media.video;

/**
 * A video player that reports to an NVVideoPlayerCallback.
 */
public interface INVVideoPlayer {
    void setCallback(NVVideoPlayerCallback callback);
}
