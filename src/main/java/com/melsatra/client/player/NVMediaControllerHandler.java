/*
 * Controls to show, hide, toggle, hold and release a media controller.
 */
package com.melsatra.client.player;

public interface NVMediaControllerHandler {
    void show();
    void hide();
    void toggle();
    void hold();
    void release();
}
