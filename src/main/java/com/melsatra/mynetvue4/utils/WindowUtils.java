package com.melsatra.mynetvue4.utils;

import android.view.Window;
import android.view.WindowManager;

/**
 * Static helpers only; the private constructor keeps the class from being instantiated.
 */
public class WindowUtils {
    private WindowUtils() {}

    /**
     * Change the brightness of the given window
     *
     * @param value brightness value to set, -1 for the default <br> value is between 0-255
     *              values of 0 or below are treated as 1 <br>
     *              1-255 is a control of brightness
     */
    public static void changeAppBrightness(Window window, final int value) {
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams lp = window.getAttributes();
        // -1 hands brightness control back to the system setting instead of overriding it.
        if (value == -1) {
            lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        } else {
            // Other values of 0 or below become 1, so the override never reaches fully dark; e.g.
            // 128 gives 128 / 255 ≈ 0.502.
            lp.screenBrightness = (value > 0 ? value : 1) / 255f;
        }
        window.setAttributes(lp);
    }
}
