/*
 * Keeps a 2D camera for flat views: a zoom factor clamped to 1..8 and a pan position clamped on
 * each axis to a border that widens with zoom. Gestures and sensor input end in scaleTo and
 * moveTo, which both re-clamp the position. animateScale drives the same two methods frame by
 * frame. A shared flag lets only one scale animation run at a time.
 */
package com.melsatra.client.player.glutils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class PlaneRenderer  extends TemplateGLRenderer {
    protected static final float CAM_SCALE_MAX = 8.0f;
    protected static final float CAM_SCALE_MIN = 1.0f;

    protected float           cam_scale         = CAM_SCALE_MIN;
    protected SphereMath.Point3F cam_pos           = new SphereMath.Point3F(0, 0, 0);

    protected float           cam_step;
    @Deprecated
    protected float           cam_step_base;
    /**
     * Set in the animator's start callback and cleared in its end callback; animateScale drops
     * requests while it is set.
     */
    private   AtomicBoolean   playingAnimation  = new AtomicBoolean(false);
    private   float           scaleMax          = CAM_SCALE_MAX;
    private   float           scaleMin          = CAM_SCALE_MIN;

    PlaneRenderer(Context context) {
        super(context);
    }

    protected void initCam() {
        LOG.debug("initCam: cam_scale=1.0, cam_pos(0,0,0)");
        cam_scale = CAM_SCALE_MIN;
        cam_pos = new SphereMath.Point3F(0, 0, 0);
        cam_step_base = 0.0004f;
        cam_step = 0.004f;
    }

    protected void animateScale(float from, float to, float x, float y) {
        animateScale(from, to, x, y, null);
    }

    /**
     * Over 500 ms each frame applies the interpolated scale and then moves toward (x, y), so the
     * target is clamped against the border of that frame's scale. adapterOut, if given, receives
     * start and end after the flag has changed.
     */
    protected void animateScale(final float from, final float to, final float x, final float y, final AnimatorListenerAdapter adapterOut) {
        LOG.info("from: {}, to: {}, x: {}, y: {}", from, to, x, y);
        if (playingAnimation.get()) {
            return;
        }
        ValueAnimator camAnim = ValueAnimator.ofFloat(from, to);
        camAnim.setDuration(500);
        camAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                // scaleTo must run before moveTo: zooming from 1 to 4 toward x = 0.9 holds x at 0
                // at first and ends at 0.75.
                scaleTo(value);
                moveTo(x, y);
            }
        });
        camAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                playingAnimation.set(false);
                if (adapterOut!= null) {
                    adapterOut.onAnimationEnd(animation);
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                playingAnimation.set(true);
                if (adapterOut!= null) {
                    adapterOut.onAnimationStart(animation);
                }
            }
        });

        camAnim.start();
    }


    protected void moveTo(float x, float y) {
        cam_pos.x = x;
        cam_pos.y = y;
        float xParam = getBorderX();
        float yParam = getBorderY();
        // At scale 1 the border is 0, so the camera stays centred.
        cam_pos.x = Math.min((Math.max(cam_pos.x, -xParam)), xParam);
        cam_pos.y = Math.min((Math.max(cam_pos.y, -yParam)), yParam);
        LOG.debug("move to {},{}. result: {},{},{}", x, y, cam_pos.x, cam_pos.y, cam_pos.z);
    }

    protected void calcCamStep() {
    }

    protected void scaleTo(float scale) {
        // Re-clamping the position is needed because a smaller scale shrinks the border: going
        // from 4 to 2 pulls x = 0.7 back to 0.5.
        cam_scale = Math.max(Math.min(scale, scaleMax), scaleMin);
        calcCamStep();
        float xParam = getBorderX();
        float yParam = getBorderY();
        cam_pos.x = Math.min((Math.max(cam_pos.x, -xParam)), xParam);
        cam_pos.y = Math.min((Math.max(cam_pos.y, -yParam)), yParam);
    }

    protected boolean getPlayingAnimation() {
        return playingAnimation.get();
    }

    @Override
    public boolean onBorder() {
        float xParam = getBorderX();
        float yParam = getBorderY();
        // At scale 1 both borders are 0, so this returns true.
        return Math.abs(cam_pos.x) >= xParam || Math.abs(cam_pos.y) >= yParam;
    }

    @Override
    public void onDoubleTap(float x, float y) {
        // At scale 1 this zooms to 4 around the tap mapped to -1..1 with y flipped, so (0.75,
        // 0.25) becomes (0.5, 0.5). Otherwise it zooms back to 1, and the shrinking border pulls
        // the position to the centre.
        if (cam_scale <= CAM_SCALE_MIN) {
            animateScale(CAM_SCALE_MIN, CAM_SCALE_MAX * 0.5f, 2 * x - 1, 1 - 2 * y, null);
        } else {
            animateScale(cam_scale, CAM_SCALE_MIN, cam_pos.x, cam_pos.y, null);
        }
    }

    @Override
    public void transBySensorFloat(float x, float y) {
        float yParam = getBorderY();
        float xParam = getBorderX();
        // A zero border at scale 1 is replaced by 1 to avoid dividing by zero. At scale 2 the
        // border is 0.5, so x = 50 gives p.x = 1 and moves the camera x by -0.5.
        if (xParam == 0) xParam = 1;
        if (yParam == 0) yParam = 1;
        transByPointF(new PointF(x / 100.f/ xParam, y / 100.f / yParam));
    }

    @Override
    public void transByPointF(PointF p) {
        LOG.debug("trans by " + p);
        // Dividing by the scale makes the same input pan less when zoomed in; x is subtracted and
        // y added before moveTo clamps.
        moveTo(cam_pos.x - p.x / cam_scale, cam_pos.y + p.y / cam_scale);
    }

    @Override
    public void scaleByFloat(float scale) {
        LOG.debug("scale by " + scale);
        scaleTo(cam_scale * scale);
    }

    @Override
    public void rotateByFloat(float radians) {
        LOG.debug("rotate by " + radians);
    }

    /**
     * Allowed pan half-range (s - 1) / s: 0 at scale 1, 0.5 at 2, 0.875 at 8.
     */
    protected float getBorderX() {
        return (cam_scale - 1) / cam_scale;
    }
    protected float getBorderY() {
        return (cam_scale - 1) / cam_scale;
    }
}
