package com.melsatra.client.media.video;

/**
 * Listener of an INVVideoPlayer; no player event is reported through it yet.
 */
public interface NVVideoPlayerCallback {
}
