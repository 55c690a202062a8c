/*
 * Returns one renderer per RendererType, kept in a map the caller owns and reuses across calls. A
 * new renderer is made only when the map has none for that type; it gets the callback and is
 * stored.
 */
package com.melsatra.client.player.glutils;

import android.content.Context;

import java.util.Map;

class GLRendererFactory {

    /**
     * Returns null for a null type or one the switch does not cover. The cast to T is unchecked,
     * so a T that does not match the real class fails with ClassCastException at the caller's
     * assignment.
     */
    static <T extends GLRenderer> T create(Context context, Map<RendererType, GLRenderer> renderers, RendererType type, RendererCallback callback)     {
        T result = null;
        if (type != null) {

            // Locking on the map keeps two threads from each building a renderer for the same
            // type; other code that uses the map has to lock on it too for this to hold.
            synchronized (renderers) {
                // When a renderer is already cached, it is returned as is and the callback
                // argument is not applied to it.
                if ((result = (T) renderers.get(type)) == null) {
                    switch (type) {
                        case SIMPLE:
                            result = (T)new SimpleGLRenderer(context);
                            break;
                        case STRETCH:
                            result = (T)new StretchGLRenderer(context);
                            break;
                        case PANO:
                            result = (T)new PanoGLRenderer(context);
                            break;
                        case SPLIT:
                            result = (T)new SplitGLRenderer(context);
                            break;
                        case CYLINDER:
                            result = (T)new CylinderRender(context);
                            break;
                        default:
                            break;
                    }
                    if (result != null) {
                        result.setRendererCallback(callback);
                        renderers.put(type, result);
                    }
                }
            }
        }
        return result;
    }
}
