/*
 * Turns a fling into a series of small relative moves reported to a listener. fling starts a
 * Scroller at the first touch point with the given velocity, bounded by the size given to resize,
 * and posts a message to a handler. Each message calls run, which advances the scroller and
 * reports the pixel change since the last step as a fraction of the size times two. run then
 * reposts itself after refreshPeriodMills until the scroller finishes. cancelFling ends the loop
 * by finishing the scroller.
 */
package com.melsatra.client.gesture;

import android.content.Context;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import java.lang.ref.WeakReference;

public class FlingGestureDetector implements Runnable {
    private static final int MSG_RUN = 0x17060801;
    /**
     * Delay in milliseconds between animation steps.
     */
    private long refreshPeriodMills = 5;
    /**
     * The handler holds only a weak reference, so pending messages do not keep the detector alive.
     */
    private final UiHandler mHandler = new UiHandler(this);
    private final PointF mPointFFlingBy;
    private final Scroller mScroller;
    private int mCurrentX;
    private int mCurrentY;
    private int mScreenWidth;
    private int mScreenHeight;
    private FlingListener mListener;

    public interface FlingListener {
        void flingByPointF(PointF pointF);
    }

    public static class SimpleFlingListener implements FlingListener {

        @Override
        public void flingByPointF(PointF pointF) {
        }
    }

    public FlingGestureDetector(Context context, FlingListener listener) {
        mListener = listener;
        mPointFFlingBy = new PointF(0,0);
        // A DecelerateInterpolator factor of 1.85 makes the fling slow down more sharply than the
        // default factor of 1.
        mScroller = new Scroller(context, new DecelerateInterpolator(1.85f));
    }

    public void resize(int screenWidth, int screenHeight) {
        mScreenWidth = screenWidth;
        mScreenHeight = screenHeight;
    }

    public void cancelFling() {
        mScroller.forceFinished(true);
    }

    public boolean fling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Positions are clamped to the range 0..width and 0..height, and the velocities are
        // truncated to int.
        mScroller.fling((int) e1.getX(), (int) e1.getY(),
                (int) velocityX, (int) velocityY, 0, mScreenWidth,
                0, mScreenHeight);
        // Recording the start position makes the first step's delta relative to the touch point.
        mCurrentX = (int) e1.getX();
        mCurrentY = (int) e1.getY();
        mHandler.sendEmptyMessage(MSG_RUN);
        return true;
    }

    @Override
    public void run() {
        // Once the fling ends on its own or through cancelFling, run returns without reposting,
        // which ends the loop.
        if (mScroller.isFinished()) {
            return;
        }
        if (mScroller.computeScrollOffset()) {
            int newX = mScroller.getCurrX();
            int newY = mScroller.getCurrY();
            if (((mCurrentX != newX) || (mCurrentY != newY)) && (null != mListener)) {
                // For example, with a width of 1080 and x moving from 500 to 527, the step is 27 /
                // 1080 * 2 = 0.05.
                float flingByX = ((float) (newX - mCurrentX) / mScreenWidth) * 2;
                float flingByY = ((float) (newY - mCurrentY) / mScreenHeight) * 2;
                // The same PointF is reused on every step, so the listener sees its values change
                // on later calls.
                mPointFFlingBy.set(flingByX, flingByY);
                mListener.flingByPointF(mPointFFlingBy);
            }
            mCurrentX = newX;
            mCurrentY = newY;
            mHandler.sendEmptyMessageDelayed(MSG_RUN, refreshPeriodMills);
        }
    }

    private static  class UiHandler extends Handler {
        WeakReference<FlingGestureDetector> weakReference;
        UiHandler(FlingGestureDetector instance) {
            // Messages run on the looper of the thread that constructed the detector.
            super(Looper.myLooper());
            weakReference = new WeakReference<>(instance);
        }

        @Override
        public void handleMessage(Message msg) {
            FlingGestureDetector instance = (null == weakReference) ? null : weakReference.get();
            if (null != instance) {
                instance.run();
            }
        }
    }
}
