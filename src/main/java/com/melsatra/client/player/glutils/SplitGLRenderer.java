/*
 * Shows the flat split layout with the pano GL program and PlaneRenderer's camera. Vertex data is
 * read from a raw resource on a background thread, and pan, pinch and rotate gestures are ignored.
 * A double tap toggles between scale 1 and a 2x zoom on the tapped quadrant, tracked by the zoom
 * flag.
 */
package com.melsatra.client.player.glutils;

import android.content.Context;
import android.graphics.PointF;
import android.opengl.Matrix;

// flat展示模式
class SplitGLRenderer extends PlaneRenderer {

    private static final int COUNT_W = 40;
    private static final int COUNT_H = 40;

    private static final float VIEW_FOV_X = 175f; // virtual fov of x
    private static final float VIEW_FOV_Y = 175f; // of y
    private static final float SCALE_RATIO = 0.9999f; // scale ratio, 约束问题中的近似系数
    private static final float R_CLIP = 0.25f; // 边界约束率
    private static final float R_EXTEND = 0.8f; // 边界延伸率

    private final float[]        mMVPMatrix        = new float[16];
    private final float[]        mModelMatrix      = new float[16];
    private final float[]        mViewMatrix       = new float[16];
    private final float[]        mProjectionMatrix = new float[16];
    private final float[]        mTempMatrix       = new float[16];

    private boolean zoom = false;

    public SplitGLRenderer(Context context) {
        super(context);
        this.initCam();
    }

    @Override
    protected void createVertices(final Context context) {
        // Reading and conversion run off the calling thread. onVerticesCreated is called from the
        // new thread, and receives null if reading failed.
        new Thread(new Runnable() {
            @Override
            public void run() {
                float vertices[] = RawReader.readByteBufferFromRawResource(context, RawResource.VERTICES_SPLIT);
                // 40 x 40 cells times 6 gives 9600 vertices.
                onVerticesCreated(vertices, COUNT_H * COUNT_W * 6);
            }
        }, "split-render-" + System.currentTimeMillis()).start();
    }

    @Override
    protected int getGLProgram() {
        return GLProgram.getPanoProgram();
    }

    @Override
    protected void transformMatrix() {
        Matrix.setIdentityM(mModelMatrix, 0);
        Matrix.setLookAtM(mViewMatrix, 0,
            cam_pos.x, cam_pos.y, 0.0f,
            cam_pos.x, cam_pos.y, -1.0f,
            0.0f, 1.0f, 0.0f
        );
        float ratio = 1f / cam_scale;
        // The frustum is square, with half-size 1 / cam_scale on both axes and no aspect
        // correction.
        Matrix.frustumM(mProjectionMatrix, 0, -ratio, ratio, -ratio, ratio, 1, 2);
        // Calculate the projection and view transformation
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
        this.initCam();
    }

    @Override
    public void transByPointF(PointF p) {
        // nothing
    }

    @Override
    public void scaleByFloat(float scale) {
        // nothing
    }

    @Override
    public void rotateByFloat(float radians) {
        // nothing
    }

    @Override
    public void onDoubleTap(float x, float y) {
        // Without this guard the zoom flag would flip while animateScale ignores the call.
        if (getPlayingAnimation()) return;
        if (zoom) {
            // Zooming out keeps the position, and scaleTo pulls it to the centre as the border
            // shrinks to 0.
            animateScale(2f, 1, cam_pos.x, cam_pos.y);
            zoom = false;
        } else {
            // Taps are 0..1 with y growing downward. Each quadrant centre is at plus or minus 0.5
            // in GL axes with y up, exactly the border at scale 2, so the view covers that
            // quadrant. For example, (0.8, 0.7) targets (0.5, -0.5).
            if (x > 0.5 && y > 0.5) {
                animateScale(1, 2f, 0.5f, -0.5f);
            } else if (x > 0.5 && y <= 0.5) {
                animateScale(1, 2f, 0.5f, 0.5f);
            } else if (x <= 0.5 && y > 0.5) {
                animateScale(1, 2f, -0.5f, -0.5f);
            } else {
                animateScale(1, 2f, -0.5f, 0.5f);
            }
            zoom = true;
        }
    }
}
