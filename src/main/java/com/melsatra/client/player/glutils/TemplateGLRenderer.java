/*
 * Base renderer that keeps the surface and video sizes, their aspect ratios, lens parameters, zone
 * centre and drawing flag, a cruise flag and a callback for subclasses to use. Each frame it can
 * first run a deferred setup, then optionally enables depth testing, clears the colour and depth
 * buffers and hands the bitmap to runGLProgram. Subclasses supply vertices, program and matrices
 * through the hooks it calls.
 */
package com.melsatra.client.player.glutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.opengl.GLES20;

import javax.microedition.khronos.opengles.GL10;

abstract class TemplateGLRenderer extends GLRendererVideoTpl implements GLRenderer {

    protected int width;
    protected int height;

    protected int   videoWidth;
    protected int   videoHeight;
    protected float ratio      = 1f;
    protected float videoRatio = 1f;

    protected boolean        canDrawZone = false;
    protected float          xZoneCenter;
    protected float          yZoneCenter;

    protected RendererCallback callback;

    protected boolean needToSetupOnDraw;
    private boolean isCruiseEnabled = false;

    protected float   lens_hfov;
    protected float   lens_vfov;
    protected PointF  lens_pp = new PointF();
    protected PointF  lens_d  = new PointF();

    /**
     * createVertices runs from this constructor, so a subclass override runs before that
     * subclass's own instance fields are initialised.
     */
    TemplateGLRenderer(Context context) {
        super();
        createVertices(context);
    }

    @Override
    public void init() {
        initGLProgram();
    }

    @Override
    public void setNeedSetupOnDraw(boolean enabled) {
        needToSetupOnDraw = enabled;
    }

    @Override
    public void onDrawFrame(GL10 gl, Bitmap bitmap, long ts) {
        // Setup is deferred to the draw call so it runs on the rendering thread, and only once per
        // request because the flag is cleared right after.
        if(needToSetupOnDraw) {
            setup();
            needToSetupOnDraw = false;
        }

        // Depth testing uses LEQUAL, so a fragment at equal depth to the stored value still
        // passes.
        if(needDepthTest()) {
            if(DEBUG) LOG.warn("glEnable(GL_DEPTH_TEST)");
            GLES20.glEnable(GLES20.GL_DEPTH_TEST);
            if(DEBUG) GLProgram.checkGlError("glEnable(GL_DEPTH_TEST)");
            if(DEBUG) LOG.warn("glDepthFunc(GL_LEQUAL)");
            GLES20.glDepthFunc(GLES20.GL_LEQUAL);
            if(DEBUG) GLProgram.checkGlError("glDepthFunc(GL_LEQUAL)");
        }

        if(DEBUG) LOG.warn("glClear(GL_COLOR_BUFFER_BIT | GL_DEPTH_BUFFER_BIT)");
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        if(DEBUG) GLProgram.checkGlError("glClear(GL_COLOR_BUFFER_BIT | GL_DEPTH_BUFFER_BIT)");

        runGLProgram(bitmap);

        // The counter is compared before incrementing; once it exceeds 3, DEBUG is switched off
        // and the GL call logging above stops.
        if (DEBUG_COUNTER++ > 3) {
            DEBUG = false;
        }
    }

    @Override
    public void gestureBegin() {

    }

    @Override
    public void gestureEnd() {

    }

    @Override
    public void onDrawZone(ZoneType type, float xZoneCenter, float yZoneCenter) {
        canDrawZone         = true;

        this.xZoneCenter     = xZoneCenter;
        this.yZoneCenter     = yZoneCenter;
    }

    @Override
    public void onEraseZone(ZoneType type, float xZoneCenter, float yZoneCenter) {
        canDrawZone      = false;
        this.xZoneCenter = xZoneCenter;
        this.yZoneCenter = yZoneCenter;
    }

    /**
     * Values are stored as given; any unit conversion is left to the uniforms that consume them.
     */
    private void setLensParams(float hfov, float vfov, float ppx, float ppy, float dx, float dy) {
        lens_hfov = hfov;
        lens_vfov = vfov;
        lens_pp.x = ppx;
        lens_pp.y = ppy;
        lens_d.x = dx;
        lens_d.y = dy;

        LOG.debug(String.format("HFOV: %f, VFOV: %f, PP: (%f, %f), D:(%f, %f)", lens_hfov, lens_vfov, lens_pp.x, lens_pp.y, lens_d.x, lens_d.y));
    }

    @Override
    public void setLensParamsByPreset(LensPresets.LensPreset preset) {
        setLensParams(preset.lens_hfov, preset.lens_vfov, preset.lens_pp.x, preset.lens_pp.y, preset.lens_d.x, preset.lens_d.y);
    }

    @Override
    public void resetVideoSize(int videoWidth, int videoHeight) {
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
        calcVideoRatio();
    }

    @Override
    @Deprecated
    public void resize(int width, int height) {
        resize(width, height, true);
    }

    @Override
    public void resize(int width, int height, boolean keepRatio) {
        this.width = width;
        this.height = height;
        calcRatio();
    }

    protected float calcRatio() {
        // A zero dimension would divide by zero or yield 0, so the ratio falls back to 1; e.g.
        // 1920x1080 gives about 1.78.
        if (width == 0 || height == 0) {
            ratio = 1f;
        } else {
            ratio = (float)width / (float)height;
        }
        return ratio;
    }

    protected float calcVideoRatio() {
        // Same zero guard as calcRatio, applied to the video frame size.
        if (videoWidth == 0 || videoHeight == 0) {
            videoRatio = 1f;
        } else {
            videoRatio = (float) videoWidth / (float) videoHeight;
        }
        return videoRatio;
    }

    @Override
    public boolean isGLTsSupport() {
        return true;
    }

    @Override
    public double[] getFixedLongPress(double longPressX, double longPressY) {
        // Returns null, so callers must handle a missing adjusted position.
        return null;
    }

    @Override
    public void setRendererCallback(RendererCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean isCruiseEnabled() {
        return isCruiseEnabled;
    }

    @Override
    public void setCruiseEnabled(boolean on) {
        isCruiseEnabled = on;
    }
}
