/*
 * Lets a renderer ask its owner to switch to another renderer type.
 */
package com.melsatra.client.player.glutils;

interface RendererCallback {
    void requestSwitchRenderer(RendererType type);
}
