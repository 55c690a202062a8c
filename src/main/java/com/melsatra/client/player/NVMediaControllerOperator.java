package com.melsatra.client.player;

/**
 * Drives the visibility of a player's media controller.
 */
public interface NVMediaControllerOperator {
    void setListener(OnMediaControllerVisibilityChangedListener listener);

    NVMediaControllerHandler getHandler();
}
