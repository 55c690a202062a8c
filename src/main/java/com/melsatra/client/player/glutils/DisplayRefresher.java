/*
 * Drives per-frame callbacks from the display's Choreographer on the main thread. Each frame
 * callback first re-posts itself, optionally delayed, and then calls DisplayRefreshCallback unless
 * the frame is already too late. resume and pause start and stop this self-renewing chain, while
 * slowDown and recover raise or reset the re-post delay.
 */
package com.melsatra.client.player.glutils;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;
import android.view.WindowManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DisplayRefresher extends Handler implements Choreographer.FrameCallback {
    private final static Logger LOG = LoggerFactory.getLogger(DisplayRefresher.class.getSimpleName());

    public interface DisplayRefreshCallback {
         void onDisplayRefreshed();
    }

    private final static long NON_DELAY_MS = 0;
    private final static long INCREASE_DELAY_MS = 30;

    private final static long MAX_DELAY_MS = 1000;
    private long mDisplayRefreshPeriodNanos;
    private long mMaxRenderRefreshPeriodNanos;
    private long callbackDelayMs;
    private DisplayRefreshCallback mCallback;
    private int mDroppedFrames;
    private int delayCounter = 0;
    private volatile boolean isResumed = false;

    DisplayRefresher(Context context, DisplayRefreshCallback callback) {
        super(Looper.getMainLooper());
        this.mDisplayRefreshPeriodNanos = getDisplayRefreshNsec(context);
        // A frame later than the display period minus 2 ms is skipped. At 60 Hz: 16,666,667 −
        // 2,000,000 = 14,666,667 ns.
        this.mMaxRenderRefreshPeriodNanos = this.mDisplayRefreshPeriodNanos - 2000000;
        this.callbackDelayMs = NON_DELAY_MS;
        this.mCallback = callback;
    }

    public static long getDisplayRefreshNsec(Context context) {
        double displayFps = ((WindowManager) context.getSystemService(Context
                .WINDOW_SERVICE)).getDefaultDisplay().getRefreshRate();
        // Converts frames per second to nanoseconds per frame, for example 60 fps → 16,666,667 ns.
        long delayNanosec = Math.round(1e9 / displayFps);
        LOG.debug("refresh rate is " + displayFps + " fps --> " + delayNanosec + " ns");
        return delayNanosec;
    }

    protected boolean isResumed() {
        return this.isResumed;
    }

    /**
     * Synchronized and guarded by the flag so repeated calls never post a second callback. Below
     * Jelly Bean only the flag changes.
     */
    protected synchronized void resume() {
        if (this.isResumed) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            Choreographer.getInstance().postFrameCallback(this);
        }
        this.isResumed = true;
    }

    protected synchronized void pause() {
        if (!this.isResumed) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            Choreographer.getInstance().removeFrameCallback(this);
        }
        this.isResumed = false;
    }

    protected void setDisplayRefreshCallback(DisplayRefreshCallback callback) {
        this.mCallback = callback;
    }

    public void slowDown() {
        if (callbackDelayMs < MAX_DELAY_MS) {
            // Each call adds 30 ms: 30, 60, … 990, then 1020 on the 34th call. The next call caps
            // it at 1000 and zeroes the counter. After that it stays at 1000 until recover.
            callbackDelayMs = ++delayCounter * INCREASE_DELAY_MS;
        } else if (callbackDelayMs > MAX_DELAY_MS) {
            callbackDelayMs = MAX_DELAY_MS;
            delayCounter = 0;
        }
    }

    public void recover() {
        callbackDelayMs = NON_DELAY_MS;
        delayCounter = 0;
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) return;
        if (!this.isResumed) return;
        // Re-posting before the lateness check keeps the chain running even when this frame is
        // skipped.
        Choreographer.getInstance().postFrameCallbackDelayed(DisplayRefresher.this, callbackDelayMs);
        // frameTimeNanos comes from Choreographer on the System.nanoTime clock base, so the
        // difference is how late this callback runs.
        long delayedTimeNanos = System.nanoTime() - frameTimeNanos;
        if (delayedTimeNanos > this.mMaxRenderRefreshPeriodNanos) {
            // The frame is already too late; skip rendering it.
            mDroppedFrames++;
            LOG.debug("skipping render, drop: {}", mDroppedFrames);
            return;
        }

        if (this.mCallback != null) this.mCallback.onDisplayRefreshed();
    }
}
