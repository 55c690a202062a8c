/*
 * Draws a flat stretched view whose grid vertices are read from a raw resource on a background
 * thread. Each frame it builds a model-view-projection matrix from the inherited camera position,
 * camera scale and the surface aspect ratio. It then uploads that matrix together with the lens
 * field of view, principal point and distortion values as shader uniforms.
 */
package com.melsatra.client.player.glutils;

import android.content.Context;
import android.opengl.Matrix;

class StretchGLRenderer extends PlaneRenderer {
    private static final int   COUNT_W    = 40;
    private static final int   COUNT_H    = 40;
    private static final float VIEW_FOV_X = 175f;
    private static final float VIEW_FOV_Y = 175f;
    private static final float R_CLIP     = 0.1f;

    private final float[] mMVPMatrix        = new float[16];
    private final float[] mModelMatrix      = new float[16];
    private final float[] mViewMatrix       = new float[16];
    private final float[] mProjectionMatrix = new float[16];
    private final float[] mTempMatrix       = new float[16];

    private boolean zoom             = false;

    public StretchGLRenderer(Context context) {
        super(context);
        initCam();
    }

    @Override
    protected void createVertices(final Context context) {
        // Reading runs off the calling thread; onVerticesCreated gets the data with a count of
        // 40*40*6 = 9600, and the thread name carries the start time in milliseconds.
        new Thread(new Runnable() {
            @Override
            public void run() {
                float[] vertices = RawReader.readByteBufferFromRawResource(context, RawResource.VERTICES_STRETCH);
                onVerticesCreated(vertices, COUNT_W * COUNT_H * 6);
            }
        }, "stretch-render-" + System.currentTimeMillis()).start();
    }

    @Override
    protected int getGLProgram() {
        return GLProgram.getPanoProgram();
    }

    @Override
    protected void transformMatrix() {
        Matrix.setIdentityM(mModelMatrix, 0);
        // Narrows x as the surface widens, e.g. ratio 2 gives 1/(2*0.9) ≈ 0.556.
        mModelMatrix[0] = 1f / (ratio * 0.9f);

        // Eye and target share x and y, so panning moves both and the view always looks straight
        // down -Z.
        Matrix.setLookAtM(mViewMatrix, 0,
                cam_pos.x, cam_pos.y, 0.0f,
                cam_pos.x, cam_pos.y, -1.0f,
                0.0f, 1.0f, 0.0f);

        // Half-extents shrink as cam_scale grows; with cam_scale 2 and ratio 2, y becomes 0.5 and
        // x becomes 0.25.
        float frustum_x = 1f / cam_scale;
        float frustum_y = 1f / cam_scale;
        if (ratio > 1f) {
            frustum_x /= ratio;
        }
        Matrix.frustumM(mProjectionMatrix, 0,
                -frustum_x, frustum_x,
                -frustum_y, frustum_y,
                1.0f, 2.0f);

        // Order gives MVP = Projection * View * Model.
        Matrix.multiplyMM(mTempMatrix, 0, mViewMatrix, 0, mModelMatrix, 0);
        Matrix.multiplyMM(mMVPMatrix, 0, mProjectionMatrix, 0, mTempMatrix, 0);
    }

    @Override
    protected void executeUniform() {
        mvpUniform.execMatrix4fv(1, false, mMVPMatrix, 0);
        lensFovUniform.exec2fRadians(lens_hfov, lens_vfov);
        lensPPUniform.exec2f(lens_pp);
        lensDUniform.exec2f(lens_d);
    }

    @Override
    public void setup() {
        LOG.info("setup");
        initCam();
    }

    @Override
    protected float calcRatio() {
        ratio = super.calcRatio();
        return ratio;
    }

    @Override
    protected float getBorderX() {
        if (ratio <= 1f) {
            return super.getBorderX();
        } else {
            // For wide surfaces the border also divides by ratio, e.g. cam_scale 2, ratio 2 gives
            // (2-1)/(2*2) = 0.25.
            return (cam_scale - 1f) / (cam_scale * ratio);
        }
    }
}
