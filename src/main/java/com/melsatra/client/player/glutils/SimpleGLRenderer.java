/*
 * Draws the frame as one flat quad with the simple GL program, using PlaneRenderer's pan and zoom
 * camera. transformMatrix turns the camera into a look-at view and a frustum of half-size 1 /
 * cam_scale. In innerResize mode the horizontal extent is also divided by videoRatio, and the x
 * border widens to match. Uniform objects are created in createVertices, bound in bindGLUniforms
 * and written each frame in executeUniform, so that order must hold. With support3D on, double
 * taps and zooming past 1.8 request PANO instead.
 */
package com.melsatra.client.player.glutils;

import android.content.Context;
import android.opengl.Matrix;

import java.lang.ref.WeakReference;

class SimpleGLRenderer extends PlaneRenderer {
    private static final float STROKE = 0.005f;
    private static final float HALF_EDGE = 0.15f;
    /**
     * Zoom level above which a 3D-capable view asks to switch to PANO instead of scaling.
     */
    private static final float CAM_3D_SCALE_THRES = 1.8f;

    private final float[]        mMVPMatrix        = new float[16];
    private final float[]        mModelMatrix      = new float[16];
    private final float[]        mViewMatrix       = new float[16];
    private final float[]        mProjectionMatrix = new float[16];
    private final float[]        mTempMatrix       = new float[16];
    private WeakReference<Context> context;

    private           boolean       support3D;
    /**
     * Recomputed on every resize: true only when support3D is off and there is either no video or
     * ratio equals 1.
     */
    private           boolean       innerResize       = false;
    private GLUniform support3DUniform;
    private GLUniform ratioUniform; // video ratio
    private GLUniform drawZoneUniform; // draw zone
    private GLUniform viewRatioUniform; // view ratio
    private GLUniform zoneInfoUniform; // draw zone position
    private GLUniform zoneStrokeUniform; // zone border stroke

    @Deprecated
    public SimpleGLRenderer(Context context, boolean support3D) {
        super(context);
        this.context = new WeakReference<Context>(context);
        setSupport3D(support3D);
    }

    public SimpleGLRenderer(Context context) {
        this(context, false);
    }

    protected void setSupport3D(boolean support3D) {
        this.support3D = support3D;
    }

    @Override
    protected void createVertices(Context activity) {
        float vertices[] = {
                -1.0F, 1.0F, -1.0F, 0F, 0F, -1.0F, -1.0F, -1.0F, 0F, 1F, 1.0F, -1.0F, -1.0F, 1F, 1F,
                -1.0F, 1.0F, -1.0F, 0F, 0F, 1F, -1.0F, -1.0F, 1F, 1F, 1F, 1F, -1.0F, 1F, 0F
        };
        // 30 floats for 6 vertices, so five floats per vertex.
        this.onVerticesCreated(vertices, 6);
        support3DUniform = new GLUniform();
        ratioUniform = new GLUniform();
        drawZoneUniform = new GLUniform();
        viewRatioUniform = new GLUniform();
        zoneInfoUniform = new GLUniform();
        zoneStrokeUniform = new GLUniform();
    }

    @Override
    protected int getGLProgram() {
        return GLProgram.getSimpleProgram();
    }

    @Override
    protected void bindGLUniforms(int program) {
        super.bindGLUniforms(program);
        support3DUniform.bind(program, "u_support_3d");
        ratioUniform.bind(program, "u_ratio");
        drawZoneUniform.bind(program, "u_drawzone");
        viewRatioUniform.bind(program, "u_viewRatio");
        zoneInfoUniform.bind(program, "u_zoneInfo");
        zoneStrokeUniform.bind(program, "u_zoneStroke");
    }

    @Override
    protected void transformMatrix() {
        Matrix.setIdentityM(mModelMatrix, 0);
        Matrix.setLookAtM(mViewMatrix, 0,
            cam_pos.x, cam_pos.y, 0.0f,
            cam_pos.x, cam_pos.y, -1.0f,
            0.0f, 1.0f, 0.0f
        );
        // Half-extent of the view: at cam_scale 2 it is 0.5; with innerResize and videoRatio 2 the
        // x half-extent drops to 0.25, while y stays 0.5.
        float ratio = 1f / cam_scale;
        if (this.innerResize) {
            ratio = ratio / videoRatio;
        }
        Matrix.frustumM(mProjectionMatrix, 0, -ratio, ratio, -1f / cam_scale, 1f / cam_scale, 1, 2);
        // Calculate the projection and view transformation
        Matrix.multiplyMM(mTempMatrix, 0, mViewMatrix, 0, mModelMatrix, 0);
        Matrix.multiplyMM(mMVPMatrix, 0, mProjectionMatrix, 0, mTempMatrix, 0);
    }

    @Override
    protected void executeUniform() {
        mvpUniform.execMatrix4fv(1, false, mMVPMatrix, 0);
        lensPPUniform.exec2f(lens_pp);
        lensDUniform.exec2f(lens_d);
        support3DUniform.exec1i(support3D);
        ratioUniform.exec1f(ratio);
        drawZoneUniform.exec1i(canDrawZone);
        if (canDrawZone) {
            float viewRatio = ratio;
            // 实际情况下，坐标轴发生拉伸 => 需要把viewRatio更新为实际上的拉伸比例
            if (this.innerResize) {
                // Ratio of the widened x range to the y range: videoRatio 2 at scale 1 gives an x
                // border of 0.5 and a y border of 0, so 2 / 1 = 2.
                viewRatio = (1f + 2f * getBorderX()) / (1f + 2f * getBorderY());
            }
            zoneInfoUniform.exec4f(xZoneCenter, yZoneCenter, HALF_EDGE, HALF_EDGE);
            zoneStrokeUniform.exec1f(STROKE);
            viewRatioUniform.exec1f(viewRatio);
        }
    }

    @Override
    public void setup() {
        LOG.info("setup");
    }

    @Override
    public boolean isGLTsSupport() {
        return support3D;
    }

    @Override
    @Deprecated
    public void resize(int width, int height) {
        resize(width, height, true);
    }

    @Override
    public void resize(int width, int height, boolean hasVideo) {
        super.resize(width, height, hasVideo);
        // ratio is compared with CAM_SCALE_MIN, that is, with 1.
        this.innerResize = !support3D && (!hasVideo || (ratio == CAM_SCALE_MIN));
        // Re-clamps the current position against borders recomputed for the new size and mode.
        moveTo(cam_pos.x, cam_pos.y);
    }


    @Override
    protected float getBorderX() {
        if (this.innerResize) { // 需要填充
            if (videoRatio > 1 && cam_scale == 1) {
                return (videoRatio - 1) / videoRatio;

            } else {
                float ratio = cam_scale * videoRatio;
                return (ratio - 1) / ratio;
            }
        }
        return super.getBorderX();
    }

    @Override
    public void onDoubleTap(float x, float y) {
        if (this.support3D) {
            if (callback != null)
                callback.requestSwitchRenderer(RendererType.PANO);
        } else { // 点击范围只在视频填充的范围内
            if (this.innerResize) {
                if (cam_scale == 1 && videoRatio > 1) {
                    float xRatio = videoRatio;
                    float yRatio = (videoRatio - 1f) / videoRatio;
                    float xAmp = 4f / xRatio;
                    // Remaps the tap across the filled width: with videoRatio 2, xAmp is 2 and
                    // yRatio is 0.5. A centred camera gives (x + 0.5) / 2, so x = 1 becomes 0.75;
                    // at cam_pos.x = 0.5, a centre tap also becomes 0.75.
                    x = ((x - 0.5f) / 2f * xAmp + ((cam_pos.x / yRatio) / xAmp) + 1) / 2f;
                }
            }
            super.onDoubleTap(x, y);
        }
    }

    @Override
    public double[] getFixedLongPress(double screenX, double screenY) {
        // Long presses are mapped only at scale 1; any zoom returns null.
        if (cam_scale != CAM_SCALE_MIN) {
            return null;
        }
        // fix视频填充模式：根据videoRatio -> x,y zoom=4的位置
        if (this.innerResize) { // 需要填充
            if (cam_scale == 1 && videoRatio > 1) {
                float xRatio = videoRatio;
                float yRatio = (videoRatio - 1f) / videoRatio;
                float xAmp = 4f / xRatio;
                screenX = ((screenX - 0.5f) / 2.0 * xAmp + ((cam_pos.x / yRatio) / xAmp) + 1) / 2f;
            }
        }
        // At scale 1 the y border is 0, so screenY comes back unchanged.
        screenY = screenY / (1 + getBorderY() * 2);
        LOG.info("long-press pos: {}, {}", screenX, screenY);
        return new double[] {screenX, screenY};
    }

    @Override
    public void scaleByFloat(float scale) {
        LOG.debug("scale by " + scale);
        float camScale = cam_scale * scale;
        // The product is checked, not the current scale: 1.5 times 1.3 is 1.95, which is above
        // 1.8, so the switch is requested and the scale stays at 1.5. Without a callback the scale
        // is applied as usual.
        if (this.support3D && (camScale > CAM_3D_SCALE_THRES) && callback != null) {
            callback.requestSwitchRenderer(RendererType.PANO);
            return;
        }
        scaleTo(camScale);
    }

    @Override
    public void transBySensorFloat(float x, float y) {
        // Sensor panning applies only in innerResize mode.
        if (this.innerResize) {
            super.transBySensorFloat(x, y);
        }
    }

}
