/*
 * Renders a panorama onto a cylinder mesh and moves a camera around it in one of two modes: an
 * outside view that looks down from above with perspective, and a flat "landscape" view near the
 * surface with orthographic projection. The camera sits on a circle around the Y axis at angle
 * alpha; moveTo turns alpha and a height into cam_pos, and transformMatrix turns cam_pos,
 * cam_scale, near and far into the MVP matrix that executeUniform uploads each frame. Touch, pinch
 * and double-tap handlers feed moveTo and the scale. Two 500 ms animators blend between the modes,
 * pausing cruise while they run.
 */
package com.melsatra.client.player.glutils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.opengl.Matrix;

import java.util.concurrent.atomic.AtomicBoolean;

class CylinderRender extends PlaneRenderer {
    /**
     * Mesh grid size; together with six vertices per cell it gives the vertex count, and COUNT_W
     * also divides the cruise step.
     */
    private static final int COUNT_W = 80;
    private static final int COUNT_H = 20;

    private final static float CYLINDER_RADIUS = 1f;
    private final static float CYLINDER_SIZE = 0.8f;
    private final static float VIEW_FOV_X = 175f;
    private final static float VIEW_FOV_Y = 175f;
    private final static float H_SCALE = CYLINDER_RADIUS;
    private final static float H_RANGE = H_SCALE * 0.8f;

    private final static SphereMath.Point3F CYLINDER_CENTER = new SphereMath.Point3F(0, 0, 0);
    /**
     * Passed to setLookAtM as the up vector, so +Y is up on screen.
     */
    private final static SphereMath.Point3F CAM_HEAD = SphereMath.add(CYLINDER_CENTER, new SphereMath.Point3F(0, CYLINDER_RADIUS * 2, 0));
    /**
     * Only the x of each eye point is read as the orbit distance (1 here, 3.2 for the cylinder
     * view) and the y as the starting height (0 here, 3.2 for the cylinder view).
     */
    private final static SphereMath.Point3F CAM_EYE_LANDSCAPE = SphereMath.add(CYLINDER_CENTER, new SphereMath.Point3F(CYLINDER_RADIUS * 1, 0, 0));
    private final static SphereMath.Point3F CAM_EYE_CYLINDER = SphereMath.add(CYLINDER_CENTER, new SphereMath.Point3F(CYLINDER_SIZE * 4, CYLINDER_SIZE * 4, 0));
    private final static float LANDSCAPE_CAM_MIN_SCALE = 1.25f;
    /**
     * Works out to 8.0; zoom in landscape is kept within 1.25..8.0.
     */
    private final static float LANDSCAPE_CAM_MAX_SCALE = LANDSCAPE_CAM_MIN_SCALE * 6.4f;
    private final static float LANDSCAPE_VISION_NEAR = 1.2f;
    private final static float LANDSCAPE_VISION_FAR = 4.0f;

    private final static float CYLINDER_CAM_MIN_SCALE = 3.2f;
    private final static float CYLINDER_CAM_MAX_SCALE = 1.25f;
    private final static float CYLINDER_VISION_NEAR = 0.9f;
    private final static float CYLINDER_VISION_FAR = 6.0f;

    private final float[] mMVPMatrix = new float[16];
    private final float[] mModelMatrix = new float[16];
    private final float[] mViewMatrix = new float[16];
    private final float[] mProjectionMatrix = new float[16];
    private final float[] mTempMatrix = new float[16];

    //camera angle around the cylinder's Y axis, wrapped to 2*PI
    private float alpha;

    private float near;
    private float far;

    private boolean cruiseMark;
    private AtomicBoolean playingAnimationToLandcape = new AtomicBoolean(false);
    private AtomicBoolean playingAnimationToCylinder = new AtomicBoolean(false);
    /**
     * Subtracted from the parent's vertical border, so landscape height is clamped 0.2 tighter on
     * each side.
     */
    private float landscapeYBorderBase = 0.2f;

    private boolean landscape = false;  //flag to explain which mode current is, landcape or cylinder

    private boolean gestureBegun = false;

    public CylinderRender(Context context) {
        super(context);
        initCam();
    }

    @Override
    protected void createVertices(final Context context) {
        // The raw resource is read on a new thread so the constructor does not block;
        // onVerticesCreated is called from that thread with 80*20*6 = 9600 vertices.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final float[] vertices = RawReader.readByteBufferFromRawResource(context, RawResource.VERTICES_CYLINDER);
                onVerticesCreated(vertices, COUNT_W * COUNT_H * 6);
            }
        }, "cylinder-render-" + System.currentTimeMillis()).start();
    }

    @Override
    protected int getGLProgram() {
        return GLProgram.getPanoProgram();
    }

    @Override
    protected void transformMatrix() {
        // Cruise turns the camera by cam_step on every rendered frame, except while a finger is
        // down. Landscape turns the other way, matching the negated drag in transByPointF.
        if (isCruiseEnabled() && !gestureBegun) {
            float newAlpha = landscape ? alpha - cam_step : alpha + cam_step;
            moveTo(newAlpha, cam_pos.y);
        }

        Matrix.setIdentityM(mModelMatrix, 0);

        Matrix.setLookAtM(mViewMatrix, 0,
                cam_pos.x, cam_pos.y, cam_pos.z,
                CYLINDER_CENTER.x, CYLINDER_CENTER.y, CYLINDER_CENTER.z,
                CAM_HEAD.x, CAM_HEAD.y, CAM_HEAD.z);

        // Both projections use a half-extent of 1/cam_scale, so a larger scale narrows the view.
        // For example, scale 3.2 gives ±0.3125 at the near plane.
        if (landscape) {
            Matrix.orthoM(mProjectionMatrix, 0, -1 / cam_scale, 1 / cam_scale, -1 / cam_scale, 1 / cam_scale, near, far);
        } else {
            Matrix.frustumM(mProjectionMatrix, 0, -1 / cam_scale, 1 / cam_scale, -1 / cam_scale, 1 / cam_scale, near, far);
        }

        // Compute the ModelViewProjection matrix.
        Matrix.multiplyMM(mTempMatrix, 0, mViewMatrix, 0, mModelMatrix, 0);
        // Projection is multiplied last so the result is P * V * M. The view-model product is held
        // in a separate array so the output does not overlap an input.
        Matrix.multiplyMM(mMVPMatrix, 0, mProjectionMatrix, 0, mTempMatrix, 0);

    }


    @Override
    protected void executeUniform() {
        // mvpUniform gets the product built in transformMatrix; the lens values come from the
        // parent class unchanged.
        mvpUniform.execMatrix4fv(1, false, mMVPMatrix, 0);
        lensFovUniform.exec2fRadians(lens_hfov, lens_vfov);
        lensPPUniform.exec2f(lens_pp);
        lensDUniform.exec2f(lens_d);
    }

    @Override
    public void setup() {
        LOG.debug("setup");
        initCam();
    }

    @Override
    protected void initCam() {
        // The parent resets first, and then the mode branch overwrites scale, clipping planes,
        // height and step. It keeps alpha, so the view direction survives a reset or a mode
        // switch.
        super.initCam();
        if (landscape) {
            initCamLandscape();
        } else {
            initCamCylinder();
        }
    }

    private void initCamLandscape() {
        landscape = true;
        cam_scale = LANDSCAPE_CAM_MIN_SCALE;
        near = LANDSCAPE_VISION_NEAR;
        far = LANDSCAPE_VISION_FAR;
        // The landscape height starts at 0 and goes through moveTo so it is clamped to the border.
        moveTo(alpha, CAM_EYE_LANDSCAPE.y);
        calcCamStep();
    }

    private void initCamCylinder() {
        landscape = false;
        cam_scale = CYLINDER_CAM_MIN_SCALE;
        near = CYLINDER_VISION_NEAR;
        far = CYLINDER_VISION_FAR;
        // Starts the outside view at height 3.2, which passes moveTo's |y| ≤ 3.2 check.
        moveTo(alpha, CAM_EYE_CYLINDER.y);
        calcCamStep();
    }

    @Override
    protected float getBorderX() {
        return cam_pos.x;
    }

    @Override
    protected float getBorderY() {
        return super.getBorderY() - landscapeYBorderBase;
    }

    public void switchToCylinderMode() {
        initCamCylinder();
    }

    protected void switchToLandscapeMode() {
        initCamLandscape();
    }

    @Override
    public void transByPointF(PointF d) {
        // A horizontal drag of the full width (d.x = 1) is a full turn before scaling. For
        // example, d.x = 0.1 at scale 3.2 turns 0.628 / 3.2 ≈ 0.196 rad.
        float deltaAlpha = (float) (d.x * Math.PI * 2);
        float newY;
        // when landscape is true, touch-up would move the cam-pos-y down AND expect right action be same as cylinder mode.
        // thus, deltaAlpha be negative
        if (landscape) {
            deltaAlpha = -deltaAlpha;
            // In landscape the vertical drag is inverted too, and the result is later clamped by
            // moveTo.
            newY = cam_pos.y - d.y;
        } else {
            newY = cam_pos.y + d.y;
        }
        // Dividing by cam_scale makes the same drag turn less when zoomed in.
        alpha += deltaAlpha / (cam_scale * 1);
        moveTo(alpha, newY);

    }


    @Override
    public void scaleByFloat(float factor) {
        float _scale = cam_scale * factor;
        LOG.debug("scale-factor: factor={}, nextScale={}", factor, _scale);
        // Pinch zoom acts only in landscape. A factor that would push the scale outside 1.25..8.0
        // is dropped whole, not clamped, and the outside view ignores pinches.
        if (landscape) {
            if (_scale < LANDSCAPE_CAM_MIN_SCALE || _scale > LANDSCAPE_CAM_MAX_SCALE) {
                return;
            }
            super.scaleByFloat(factor);
        }
    }

    @Override
    protected void moveTo(float newAlpha, float newY) {
        float distanceToCC = landscape ? CAM_EYE_LANDSCAPE.x : CAM_EYE_CYLINDER.x;

        // Only angles above 2π are folded back; an angle below zero passes through unchanged.
        while (newAlpha > Math.PI * 2) {
            newAlpha -= Math.PI * 2;
        }
        alpha = newAlpha;
        // Places the camera on a horizontal circle of radius distanceToCC around the cylinder
        // axis. For example, alpha = π/2 in the outside view gives x ≈ 0, z = 3.2.
        cam_pos.x = (float) (Math.cos(alpha) * CYLINDER_RADIUS * distanceToCC) + CYLINDER_CENTER.x;
        cam_pos.z = (float) (Math.sin(alpha) * CYLINDER_RADIUS * distanceToCC) + CYLINDER_CENTER.z;

        if (landscape) {
            cam_pos.y = newY;
            //y max distance limit
            float borderY = getBorderY();
            // Clamps the height into [-borderY, borderY]. With a parent border of 1.0 the limit
            // would be ±0.8.
            cam_pos.y = Math.min(Math.max(cam_pos.y, -borderY), borderY);

        } else {
            // Outside the landscape view, a height beyond ±3.2 is rejected and the previous y
            // kept; the bound reuses the value of CYLINDER_CAM_MIN_SCALE.
            if (Math.abs(newY) <= Math.abs(CYLINDER_CAM_MIN_SCALE)) {
                cam_pos.y = newY;
            }

        }

        LOG.debug("move to {},{}. result: {},{},{}", newAlpha, newY, cam_pos.x, cam_pos.y, cam_pos.z);
    }

    @Override
    protected void scaleTo(float newScale) {
        // Clamps to the landscape range 1.25..8.0 whichever mode is active, then refreshes the
        // cruise step, which depends on scale in landscape.
        cam_scale = Math.max(Math.min(newScale, LANDSCAPE_CAM_MAX_SCALE), LANDSCAPE_CAM_MIN_SCALE);
        calcCamStep();
    }

    @Override
    protected boolean needDepthTest() {
        return true;
    }

    @Override
    protected void calcCamStep() {
        if (landscape) {
            // Landscape cruise scales with the visible angle. At scale 1.25 it is π/2 / 8 *
            // 0.016666668 ≈ 0.00327 rad per frame, and it shrinks as you zoom in.
            cam_step = getVisibleAngle(cam_scale) / (COUNT_W / 10) * 0.016666668f;
        } else {
            // Outside view cruise is fixed: 2π / 16 * 0.016666668 ≈ 0.00654 rad per frame,
            // whatever the scale.
            cam_step = (float) (2 * Math.PI) / (COUNT_W / 5) * 0.016666668f;
        }
    }

    @Override
    public void gestureBegin() {
        super.gestureBegin();
        // Checked by transformMatrix to hold cruise while the gesture lasts.
        gestureBegun = true;
    }

    @Override
    public void gestureEnd() {
        super.gestureEnd();
        gestureBegun = false;
    }

    @Override
    public void onDoubleTap(float touchX, float touchY) {
        // Leaving landscape snaps straight to the cylinder view; entering landscape is animated.
        if (landscape) {
            switchToCylinderMode();
        } else {
            animateToLandscape();
        }
    }

    @Deprecated
    private void onLandscapeDoubleTap(float touchX, float touchY) {
        float newScale, startScale;
        float newY = cam_pos.y;
        // Zoom cycles on double tap: from minimum to 4.625, from maximum back to minimum, and from
        // anywhere between to maximum.
        if (cam_scale <= LANDSCAPE_CAM_MIN_SCALE) {
            startScale = LANDSCAPE_CAM_MIN_SCALE;
            newScale = 4.625f;
        } else if (cam_scale >= LANDSCAPE_CAM_MAX_SCALE) {
            startScale = LANDSCAPE_CAM_MAX_SCALE;
            newScale = LANDSCAPE_CAM_MIN_SCALE;
        } else {
            startScale = cam_scale;
            newScale = LANDSCAPE_CAM_MAX_SCALE;
            newY = cam_pos.y;
        }
        float startAngle = getVisibleAngle(startScale);
        float newAngle = getVisibleAngle(newScale);
        float touchOffsetX = (touchX - 0.5f);
        float centerFixer = (startAngle - newAngle) / 2;

        // Turns the camera toward the tapped side and recentres for the narrower view. For
        // example, at minimum scale, startAngle ≈ 1.5708 and newAngle ≈ 0.4245; a tap at x = 0.75
        // gives alpha + (0.25 * 0.4245 − 0.5731) / 2 ≈ alpha − 0.2335.
        float newAlpha = alpha + (touchOffsetX * newAngle - centerFixer) / 2;
        animateScale(startScale, newScale, newAlpha, newY);
    }


    protected void animateToLandscape() {
        // The flag is true from onAnimationStart until onAnimationEnd, so a second double tap in
        // that span does nothing.
        if (playingAnimationToLandcape.get()) {
            return;
        }
        // Blends orbit distance 3.2→1, height from its current value →0, scale 3.2→1.25 and near
        // 0.9→1.2, while far stays at 6.0 until the end callback.
        ValueAnimator animator = ValueAnimator.ofPropertyValuesHolder(
                PropertyValuesHolder.ofFloat("distanceToCC",
                        CAM_EYE_CYLINDER.x, CAM_EYE_LANDSCAPE.x),
                PropertyValuesHolder.ofFloat("cam_pos.y", this.cam_pos.y, CAM_EYE_LANDSCAPE.y),
                PropertyValuesHolder.ofFloat("scale", CYLINDER_CAM_MIN_SCALE, LANDSCAPE_CAM_MIN_SCALE),
                PropertyValuesHolder.ofFloat("near", CYLINDER_VISION_NEAR, LANDSCAPE_VISION_NEAR),
                PropertyValuesHolder.ofFloat("far", CYLINDER_VISION_FAR, CYLINDER_VISION_FAR));
        animator.setDuration(500);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float distanceToCC = (float) animation.getAnimatedValue("distanceToCC");
                // Recomputes the position at the fixed alpha, so the camera slides straight inward
                // without turning.
                cam_pos.x = (float) (Math.cos(alpha) * CYLINDER_RADIUS * distanceToCC) + CYLINDER_CENTER.x;
                cam_pos.z = (float) (Math.sin(alpha) * CYLINDER_RADIUS * distanceToCC) + CYLINDER_CENTER.z;
                cam_pos.y = (float) animation.getAnimatedValue("cam_pos.y");
                near = (float) animation.getAnimatedValue("near");
                far = (float) animation.getAnimatedValue("far");
                cam_scale = (float) animation.getAnimatedValue("scale");
                calcCamStep();
            }
        });

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                playingAnimationToLandcape.set(false);
                // Restores the cruise state saved at start. switchToLandscapeMode then snaps every
                // camera value, including far = 4.0, to its exact landscape setting.
                setCruiseEnabled(cruiseMark);
                switchToLandscapeMode();
            }

            @Override
            public void onAnimationStart(Animator animation) {
                playingAnimationToLandcape.set(true);
                cruiseMark = isCruiseEnabled();
                // Cruise is off during the animation so transformMatrix does not change alpha
                // underneath the blend.
                setCruiseEnabled(false);

            }
        });


        animator.start();
    }

    protected void animateToCylinder() {
        if (playingAnimationToCylinder.get()) {
            return;
        }
        ValueAnimator animator = ValueAnimator.ofPropertyValuesHolder(
                PropertyValuesHolder.ofFloat("distanceToCC",
                        CAM_EYE_LANDSCAPE.x, CAM_EYE_CYLINDER.x),
                PropertyValuesHolder.ofFloat("cam_pos.y", (CAM_EYE_CYLINDER.y - cam_pos.y) / 2, CAM_EYE_CYLINDER.y),
                PropertyValuesHolder.ofFloat("scale", this.cam_scale, CYLINDER_CAM_MIN_SCALE),
                PropertyValuesHolder.ofFloat("near", LANDSCAPE_VISION_NEAR, CYLINDER_VISION_NEAR),
                PropertyValuesHolder.ofFloat("far", CYLINDER_VISION_FAR, CYLINDER_VISION_FAR));
        animator.setDuration(500);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float distanceToCC = (float) animation.getAnimatedValue("distanceToCC");
                cam_pos.x = (float) (Math.cos(alpha) * CYLINDER_RADIUS * distanceToCC) + CYLINDER_CENTER.x;
                cam_pos.z = (float) (Math.sin(alpha) * CYLINDER_RADIUS * distanceToCC) + CYLINDER_CENTER.z;
                cam_pos.y = (float) animation.getAnimatedValue("cam_pos.y");
                near = (float) animation.getAnimatedValue("near");
                far = (float) animation.getAnimatedValue("far");
                cam_scale = (float) animation.getAnimatedValue("scale");
                calcCamStep();

            }
        });

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                playingAnimationToCylinder.set(false);
                setCruiseEnabled(cruiseMark);
                // Snaps to the exact cylinder values after the blend, in the same way as the
                // landscape end callback.
                switchToCylinderMode();
            }

            @Override
            public void onAnimationStart(Animator animation) {
                playingAnimationToCylinder.set(true);
                cruiseMark = isCruiseEnabled();
                setCruiseEnabled(false);

            }
        });


        animator.start();
    }

    private static final float getVisibleAngle(float currScale) {
        // Visible angle is π/2 at the minimum scale and falls in inverse proportion to zoom. At
        // 8.0 it is π/2 / 6.4 ≈ 0.245 rad.
        return (float) Math.PI / 2 / (currScale / LANDSCAPE_CAM_MIN_SCALE);
    }

}
