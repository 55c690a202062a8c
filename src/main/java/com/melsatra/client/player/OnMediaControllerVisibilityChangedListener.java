/*
 * Receives a media controller's visibility as a boolean flag.
 */
package com.melsatra.client.player;

public interface OnMediaControllerVisibilityChangedListener {
    void onMediaControllerVisibilityChanged(boolean isVisible);
}
