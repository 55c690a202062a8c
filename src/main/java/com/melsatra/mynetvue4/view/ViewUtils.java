/*
 * Static helpers that convert between dp, sp and pixels using a context's display metrics.
 */
package com.melsatra.mynetvue4.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * View相关Utils
 */
public class ViewUtils {
    
    /**
     * Rounds to the nearest pixel by adding 0.5 before the int cast: 3dp at density 1.5 is 4.5 +
     * 0.5, which gives 5px.
     */
    public static int dip2px(Context context, float dipValue) {
        float appScale = getScreenDensity(context); 
        return (int)(dipValue * appScale + 0.5f); 
    }
    
    /**
     * Uses the same rounding in the other direction: 100px at density 3 is 33.3 + 0.5, which gives
     * 33dp.
     */
    public static int px2dip(Context context, float pxValue) {
        float appScale = getScreenDensity(context);
        return (int)(pxValue / appScale + 0.5f);
    }

    public static float getScreenDensity(Context context) {
    	try {
    		return getDisplayMetrics(context).density;
    	} catch (Exception e) {
    		// Falls back to the system display density if reading the metrics throws.
    		return Resources.getSystem().getDisplayMetrics().density;
    	}
    }
    
    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }
    
    /**
     * 获取等效根据屏幕幕密度获取Dimension大小
     * @param dimension
     * @return
     */
    public static float getDimension(Context context, float dimension) {
        // Without a context no density is known, so the value is returned unscaled.
        if (context == null) {
            return dimension;
        }
        return getDimension(context.getResources(), dimension);
    }
    
    /**
     * 获取等效根据屏幕幕密度Dimension大小
     * @param resources
     * @param dimension
     * @return
     */
    public static float getDimension(Resources resources, float dimension) {
        // Unlike dip2px, this multiplies by density without rounding, so callers get a fractional
        // pixel size.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dimension, resources.getDisplayMetrics());
    }

    /**
     * 获取等效根据屏幕幕密度Sp大小
     * @param sp
     * @return
     */
    public static float getSp(Context context, float sp) {
        if (context == null) {
            return sp;
        }
        return getSp(context.getResources(), sp);
    }

    /**
     * 获取等效根据屏幕幕密度Sp大小
     * @param resources
     * @param sp
     * @return
     */
    public static float getSp(Resources resources, float sp) {
        // The sp unit scales by scaledDensity, which also reflects the user's font size setting.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, resources.getDisplayMetrics());
    }
}
