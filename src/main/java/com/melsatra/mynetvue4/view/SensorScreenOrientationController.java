/*
 * Switches an Activity between landscape and portrait and hands orientation back to the sensor
 * after a fixed delay. setScreenOrientation can toggle fullscreen window flags along with the
 * landscape choice and force an orientation, while updateOrientation, fed the current
 * configuration orientation and the requested one, tells a listener whether the change came from
 * the sensor or from an explicit request. Both can post a main-looper task that sets
 * SCREEN_ORIENTATION_SENSOR 5 seconds later; pending tasks are not cancelled, so each call's reset
 * runs on its own schedule.
 */
package com.melsatra.mynetvue4.view;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.view.WindowManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SensorScreenOrientationController {
    /**
     * Delay before a forced orientation is handed back to the sensor, used by both methods.
     */
    private static final long RESET_TO_SENSOR_DELAYE_MS = 5000;
    private static final Logger LOG = LoggerFactory.getLogger(SensorScreenOrientationController.class.getSimpleName());

    private int lastRequestedOrientation    = ActivityInfo.SCREEN_ORIENTATION_SENSOR;
    /**
     * Last values seen by updateOrientation; they only feed its log lines.
     */
    private boolean lastLandscape           = false;
    private OnScreenOrientationChangedListener onScreenOrientationChangedListener;

    public void setOnScreenOrientationChanged(OnScreenOrientationChangedListener l) {
        this.onScreenOrientationChangedListener = l;
    }

    public boolean setScreenOrientation(final Activity activity, final boolean restoreToSensor,
                                        boolean landscape, boolean appalcationFlags) {
        // Returns false only for a null activity; otherwise true, whatever happened to the window
        // flags.
        if(activity == null) return false;
        if(appalcationFlags) {
            final Window window = activity.getWindow();
            final WindowManager.LayoutParams attrs = window == null ? null : window.getAttributes();
            if(window != null && attrs != null) {
                // Landscape turns on fullscreen and lets the window extend beyond the screen;
                // portrait clears both. Without a window or its attributes the flags are skipped,
                // but the orientation step still runs.
                if (landscape) {
                    attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                    window.setAttributes(attrs);
                    window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                } else {
                    attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    window.setAttributes(attrs);
                    window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                }
            }
        }

        // reset screen orientation
        if(restoreToSensor) {
            // Example: landscape true forces SCREEN_ORIENTATION_LANDSCAPE now and
            // SCREEN_ORIENTATION_SENSOR 5 seconds later; with restoreToSensor false no orientation
            // is requested at all.
            activity.setRequestedOrientation(landscape ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                }
            }, RESET_TO_SENSOR_DELAYE_MS);
        }
        return true;
    }

    public void updateOrientation(Activity activity, int orientation, final int requestedOrientation) {
        final boolean landscape     = orientation == Configuration.ORIENTATION_LANDSCAPE;
        final boolean lastSensor    = lastRequestedOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR;
        boolean needUpdateOrientation = false;
        // A sensor-driven request reports the configuration's orientation with byRequest false and
        // schedules no reset.
        if(requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR) {
            if(lastSensor) {
                LOG.debug(String.format("xxxxxxxx: sensor update, isLandscape=%s->%s", lastLandscape, landscape));
            }else {
                LOG.debug(String.format("xxxxxxxx: change to sensor, isLandscape=%s->%s", lastLandscape, landscape));
            }
            if(onScreenOrientationChangedListener != null) {
                onScreenOrientationChangedListener.onScreenOrientationChanged(landscape, false);
            }
        }
        else {
            // The fixed landscape and portrait families report with byRequest true; any other
            // request value reports nothing, yet still schedules the reset to sensor below.
            switch (requestedOrientation) {
                case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE:
                case ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE:
                case ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE:
                case ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE:
                    LOG.debug(String.format("xxxxxxxx: landscape: %d->%d, fromSensor=%s",
                            lastRequestedOrientation, requestedOrientation, lastSensor));
                    if(onScreenOrientationChangedListener != null) {
                        onScreenOrientationChangedListener.onScreenOrientationChanged(true, true);
                    }
                    break;
                case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:
                case ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT:
                case ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT:
                case ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT:
                    LOG.debug(String.format("xxxxxxxx: portrait: %d->%d, fromSensor=%s",
                            lastRequestedOrientation, requestedOrientation, lastSensor));
                    if(onScreenOrientationChangedListener != null) {
                        onScreenOrientationChangedListener.onScreenOrientationChanged(false, true);
                    }
                    break;
            }
            // A null activity skips the reset, but the listener has already been told.
            needUpdateOrientation = activity != null;
        }

        if(needUpdateOrientation) {
            final Activity finalActivity = activity;
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    finalActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                }
            }, RESET_TO_SENSOR_DELAYE_MS);
        }

        // Stored after the callbacks so the next call's log lines compare against this one.
        lastRequestedOrientation    = requestedOrientation;
        lastLandscape               = landscape;
    }

    public interface OnScreenOrientationChangedListener {
        void onScreenOrientationChanged(boolean landscape, boolean byRequest);
    }
}
