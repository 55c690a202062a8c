/*
 * Defines what a video renderer must offer: draw a decoded frame, react to touch and sensor input
 * (scale, rotate, pan, double tap), draw and erase zones, and take lens presets and a callback.
 */
package com.melsatra.client.player.glutils;

import android.graphics.Bitmap;
import android.graphics.PointF;

import javax.microedition.khronos.opengles.GL10;

public interface GLRenderer {

    void init();

    void setup();

    void onDrawFrame(GL10 gl, Bitmap videoFrame, long userData);

    @Deprecated
    void resize(int width, int height);

    void resize(int width, int height, boolean decoratorShow);

    void scaleByFloat(float scale);

    void rotateByFloat(float angle);

    void transBySensorFloat(float gyroscopeX, float gyroscopeY);

    void transByPointF(PointF offset);

    void onDoubleTap(float x, float y);

    void gestureBegin();

    void gestureEnd();

    void onDrawZone(ZoneType type, float x, float y);

    void onEraseZone(ZoneType type, float x, float y);

    void setNeedSetupOnDraw(boolean needSetup);

    boolean onBorder();

    double[] getFixedLongPress(double x, double y);

    /**
     * Takes the video's width and height, separate from resize, which takes the width and height
     * of the view.
     */
    void resetVideoSize(int width, int height);

    boolean isCruiseEnabled();

    void setCruiseEnabled(boolean enabled);

    void setLensParamsByPreset(LensPresets.LensPreset preset);

    void setRendererCallback(RendererCallback callback);

    boolean isGLTsSupport();

}
