/*
 * Routes a view's touch events to gesture detectors and turns them into callback events.
 * handleNVMotionEvent feeds every event to a standard gesture detector, a rotation detector and a
 * scale detector. It optionally forwards the raw event to the controller, then tracks its own
 * touch type. One-finger moves are reported as translations normalized to the view size, a second
 * finger switches to scale, and a rotation switches to rotate. On finger up with PTZ support and a
 * border reported by the callback, the swipe is turned into pan and tilt degrees. Flings arrive
 * through FlingGestureDetector as translations. resetBorders supplies the size used for long
 * presses, PTZ and flings.
 */
package com.melsatra.client.gesture;

import android.content.Context;
import android.graphics.PointF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import java.lang.ref.WeakReference;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MotionEventHandler {
    private static final Logger LOG = LoggerFactory.getLogger(MotionEventHandler.class.getSimpleName());
    private final FlingGestureDetector mFlingDetector;
    private final GestureDetector mCommonGestureDetector;
    private final ScaleGestureDetector mScaleDetector;
    private final RotationGestureDetector mRotationDetector;
    /**
     * Touch type values are assigned in the constructor: DRAG 1, SCALE 2, ROTATE 3.
     */
    private final int DRAG;
    private final int SCALE;
    private final int ROTATE;
    private int disToSend;
    private float startDistance;
    private PointF startPoint;
    /**
     * The touch-down position, used as the start of a PTZ swipe.
     */
    private PointF startPoint2;
    private PointF endPoint;
    /**
     * Reused for every drag translation report. transPointLast keeps the previous report.
     */
    private PointF transPoint;
    private PointF transPointLast;
    private float[] values;

    /**
     * The last touch position, updated on each drag move so that every delta is incremental.
     */
    private float mTouchDownX;
    private float mTouchDownY;
    private MotionEventCallback mCallback;
    private MotionEventController mController;
    /**
     * Set by resetBorders. These are separate from the borderX and borderY arguments of
     * handleNVMotionEvent.
     */
    private int mBorderX;
    private int mBorderY;
    /**
     * Written both by event handling and by the rotation listener.
     */
    private volatile int mTouchType;

    public interface MotionEventController {
        boolean isNVPtzSupported();
        boolean canLongPress();
        boolean onNVMotionEventEnabled();
        void dispatchNVMotionEvent(View v, MotionEvent event);
        void dispatchPtzDegreeContrl(boolean left, int horiDegrees, boolean up, int vertDegrees);
    }

    public interface MotionEventCallback {
        void onNVScaleByFloat(float scale);

        void onNVRotateByFloat(float degree);

        void onNVLongPress(double x, double y);

        boolean onNVSingleTapConfirmed(MotionEvent event);

        boolean onNVDoubleTap(MotionEvent event);

        void onNVTransByPointF(PointF flingPoint);

        boolean onNVBorder();

        void onNVGestureBegin();

        void onNVGestureEnd();
    }

    public MotionEventHandler(Context context, MotionEventCallback callback) {
        DRAG = 1;
        SCALE = 2;
        ROTATE = 3;
        startPoint = new PointF();
        startPoint2 = new PointF();
        endPoint = new PointF();
        transPoint = new PointF();
        transPointLast = new PointF();
        values = new float[3 * 3];
        hasPointerDown = false;
        // Each listener holds only a weak reference back to this handler.
        mFlingDetector = new FlingGestureDetector(context, new MotionEventHandler.FlingListener(this));
        mCommonGestureDetector = new GestureDetector(context, new CommonGestureListener(this));
        mScaleDetector = new ScaleGestureDetector(context, new MotionEventHandler.ScaleListener(this));
        mRotationDetector = new RotationGestureDetector(new MotionEventHandler.RotationListener(this));
        setMotionEventCallback(callback);
    }

    public void setMotionEventController(MotionEventController controller) {
        mController = controller;
    }

    public void setMotionEventCallback(MotionEventCallback callback) {
        mCallback = callback;
    }

    /**
     * The size is also given to the fling detector, so fling bounds and fling normalization use
     * the same size.
     */
    public void resetBorders(int x, int y) {
        mBorderX = x;
        mBorderY = y;
        mFlingDetector.resize(mBorderX, mBorderY);
    }

    private void handleScaleByFloat(float factor) {
        if (null != mCallback) {
            mCallback.onNVScaleByFloat(factor);
        }
    }

    private void handleRotateByFloat(float degree) {
        if (null != mCallback) {
            mCallback.onNVRotateByFloat(degree);
        }
    }

    private boolean handleSingleTapConfirmed(MotionEvent event) {
        if (null != mCallback) {
            return mCallback.onNVSingleTapConfirmed(event);
        }
        return false;
    }

    private boolean handleDoubleTap(MotionEvent event){
        if (mCallback != null) {
            return mCallback.onNVDoubleTap(event);
        }
        return false;
    }

    private void handleTransByPointF(PointF pointF) {
        if (null != mCallback) {
            mCallback.onNVTransByPointF(pointF);
        }
    }

    private void handleLongPress(MotionEvent event) {
        if(event != null && null != mCallback && null != mController && mController.canLongPress()) {
            // A zero border is replaced by 1 so the division below never divides by zero. For
            // example, x = 270 in a width of 1080 is reported as 0.25.
            double borderX = (0 == mBorderX) ? 1 : mBorderX;
            double borderY = (0 == mBorderY) ? 1 : mBorderY;
            mCallback.onNVLongPress(event.getX() / borderX, event.getY() / borderY);
        }
    }

    private boolean handleFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return mFlingDetector.fling(e1, e2, velocityX, velocityY);
    }

    /**
     * Swipes shorter than a fifth of the smaller side are ignored. A full height maps to 90
     * degrees and a full width to 160. For example, in a 1080x1920 view the threshold is 216. A
     * swipe from (100,1000) to (640,800) is 575.8 long, so it counts: up is true, left is false,
     * udDegree = 200 * 90 / 1920 = 9 and lrDegree = 540 * 160 / 1080 = 80.
     */
    private void handlePTZEvent(PointF start, PointF end, MotionEventController controller) {
        if (mBorderX == 0 || mBorderY == 0) {
            return;
        }
        int x = (mBorderX < mBorderY)? (mBorderX/5) : (mBorderY/5);
        boolean up = (end.y < start.y);
        boolean left = (end.x < start.x);
        if (getDistanceFrom2Point(start, end) < x) {
            return;
        }
        int udDegree = Double.valueOf(Math.abs(end.y - start.y) * 90 / mBorderY).intValue();
        int lrDegree = Double.valueOf(Math.abs(end.x - start.x) * 160 / mBorderX).intValue();
        LOG.info("up: " + up + ", left: " + left + ", udDegree: " + udDegree + ", lrDegree: " + lrDegree);
        controller.dispatchPtzDegreeContrl(left, lrDegree, up, udDegree);
    }

    public static float getDistanceFrom2Point(PointF endPoint,PointF endPoint2) {
        float disX = endPoint2.x - endPoint.x;
        float disY = endPoint2.y - endPoint.y;
        return (float) Math.sqrt(disX*disX + disY*disY);
    }

    /**
     * Applies the law of cosines to the triangle formed by the three points. The result is the
     * angle at the middle point, in degrees from 0 to 180.
     */
    private double getAngle(float xMiddle, float yMiddle, float xPoint1, float yPoint1, float xPoint2, float yPoint2) {
        float disX1 = xPoint1 - xMiddle;
        float disY1 = yPoint1 - yMiddle;
        double distance1 = Math.sqrt(disX1*disX1 + disY1*disY1);
        float disX2 = xPoint2 - xMiddle;
        float disY2 = yPoint2 - yMiddle;
        double distance2 = Math.sqrt(disX2*disX2 + disY2*disY2);
        float disXb = xPoint1 - xPoint2;
        float disYb = yPoint1 - yPoint2;
        double distance_t = Math.sqrt(disXb*disXb + disYb*disYb);
        double cosB = (distance1*distance1 + distance2*distance2 - distance_t*distance_t)/(2*distance1*distance2);
        return Math.acos(cosB)*180/Math.PI;
    }

    private boolean hasPointerDown;
    public boolean handleNVMotionEvent(View v, MotionEvent ev, int borderX, int borderY) {
        // let it be processed by conventional handler;
        mCommonGestureDetector.onTouchEvent(ev);
        // The detectors receive every event, even while the borders are zero, so taps, scaling and
        // rotation still work before the view is sized.
        mRotationDetector.onTouchEvent(ev);
        mScaleDetector.onTouchEvent(ev);

        final float x = ev.getX();
        final float y = ev.getY();

        // The early return comes before drag tracking, which divides by these values, and before
        // controller forwarding.
        if (borderX == 0 || borderY == 0) {
            return true;
        }
        if (null != mController && mController.onNVMotionEventEnabled()) {
            mController.dispatchNVMotionEvent(v, ev);
        }

        // ACTION_MASK strips the pointer index, so a second finger matches ACTION_POINTER_DOWN.
        switch ((ev.getAction() & MotionEvent.ACTION_MASK)) {
            case MotionEvent.ACTION_DOWN:
                startPoint2.set(ev.getX(), ev.getY());
                mTouchDownX = x;
                mTouchDownY = y;
                mTouchType = DRAG;
                // A new touch stops any running fling, so its translations stop.
                mFlingDetector.cancelFling();
            	if(null != mCallback) {
                    mCallback.onNVGestureBegin();
            	}
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Drag reporting stays off until the next ACTION_DOWN, even after the second
                // finger lifts.
                mTouchType = SCALE;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mTouchType == DRAG) {
                    float deltaX = x - mTouchDownX;
                    float deltaY = y - mTouchDownY;
                    mTouchDownX = x;
                    mTouchDownY = y;
                    transPointLast.set(transPoint.x, transPoint.y);
                    // For example, with a borderX of 1080, a 54 px move gives 54 / 1080 * 2 = 0.1.
                    // These are the same units the fling detector reports.
                    transPoint.set(deltaX/borderX*2, deltaY/borderY*2);
                    handleTransByPointF(transPoint);
                }
                break;
            case MotionEvent.ACTION_UP:
                // The PTZ check runs on up for any touch type, and it measures against mBorderX
                // and mBorderY rather than the arguments.
                if(null != mController && mController.isNVPtzSupported()
                        && null != mCallback
                        && mCallback.onNVBorder()) {
                    endPoint.set(ev.getX(), ev.getY());
                    handlePTZEvent(startPoint2, endPoint, mController);
                }
            	if(null != mCallback) {
                    mCallback.onNVGestureEnd();
            	}
                break;
            // A cancelled gesture ends without a PTZ command.
            case MotionEvent.ACTION_CANCEL:
            	if(null != mCallback) {
                    mCallback.onNVGestureEnd();
            	}
                break;
            default:
                break;
        }

        // Always returning true keeps the view delivering the rest of the event stream.
        return true;
    }

    private static class CommonGestureListener extends GestureDetector.SimpleOnGestureListener {
        private final WeakReference<MotionEventHandler> weakReference;
        CommonGestureListener(MotionEventHandler instance) {
            weakReference = new WeakReference<>(instance);
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent event) {
            // Once the handler has been collected, the tap is reported as not consumed.
            MotionEventHandler instance = (null == weakReference) ? null : weakReference.get();
            if (null != instance) {
                return instance.handleSingleTapConfirmed(event);
            }
            return false;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            MotionEventHandler instance = (null == weakReference) ? null : weakReference.get();
            if (null != instance) {
                return instance.handleDoubleTap(e);
            }
            return false;
        }

        @Override
        public boolean onFling (MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            MotionEventHandler instance = (null == weakReference) ? null : weakReference.get();
            if (null != instance) {
                return instance.handleFling(e1, e2, velocityX, velocityY);
            }
            return false;
        }

        @Override
        public void	 onLongPress (MotionEvent e) {
            MotionEventHandler instance = (null == weakReference) ? null : weakReference.get();
            if (null != instance) {
                 instance.handleLongPress(e);
            }
        }

    }

    private static final class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        private final WeakReference<MotionEventHandler> weakReference;
        public ScaleListener(MotionEventHandler instance) {
            weakReference = new WeakReference<>(instance);
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            MotionEventHandler instance = (null == weakReference) ? null : weakReference.get();
            if (null != instance) {
                instance.handleScaleByFloat(detector.getScaleFactor());
            }
            // Returning true makes the detector measure the next factor from this event, so each
            // reported factor is relative to the previous report.
            return true;
        }
    }

    private static final class RotationListener extends RotationGestureDetector.SimpleOnRotationGestureListener {
        private final WeakReference<MotionEventHandler> weakReference;
        public RotationListener(MotionEventHandler instance) {
            weakReference = new WeakReference<>(instance);
        }

        @Override
        public boolean OnRotation(RotationGestureDetector detector) {
            MotionEventHandler instance = (null == weakReference) ? null : weakReference.get();
            if (null != instance) {
                // Setting ROTATE stops drag translations on later moves until the next touch down.
                instance.mTouchType = instance.ROTATE;
                instance.handleRotateByFloat(detector.getAngle());
            }
            return true;
        }
    }

    private static final class FlingListener extends FlingGestureDetector.SimpleFlingListener {
        private final WeakReference<MotionEventHandler> weakReference;

        FlingListener(MotionEventHandler instance) {
            weakReference = new WeakReference<>(instance);
        }

        @Override
        public void flingByPointF(PointF pointF) {
            // The superclass method does nothing. The fling step is forwarded as an ordinary
            // translation.
            super.flingByPointF(pointF);
            MotionEventHandler instance = (null == weakReference) ? null : weakReference.get();
            if (null != instance) {
                instance.handleTransByPointF(pointF);
            }
        }
    }
}
