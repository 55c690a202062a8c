/*
 * Blurs a bitmap with RenderScript and writes the result back into that same bitmap, which is also
 * returned. The input allocation wraps the bitmap, the intrinsic writes into a second allocation
 * of the same type, and that is copied back.
 */
package com.melsatra.client.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RSRuntimeException;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

/**
 * Gaussian blur with RenderScript's intrinsic, in place on the (ARGB_8888) bitmap.
 */
public final class RSBlur {
    private static final int MAX_RADIUS = 25;

    private RSBlur() {
    }

    /**
     * @param radius clamped to 1..25, the intrinsic's range
     */
    public static Bitmap blur(Context context, Bitmap bitmap, int radius) throws RSRuntimeException {
        RenderScript rs = null;
        Allocation input = null;
        Allocation output = null;
        ScriptIntrinsicBlur blur = null;
        try {
            rs = RenderScript.create(context);
            input = Allocation.createFromBitmap(rs, bitmap, Allocation.MipmapControl.MIPMAP_NONE,
                    Allocation.USAGE_SCRIPT);
            output = Allocation.createTyped(rs, input.getType());
            blur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            blur.setInput(input);
            // The intrinsic accepts radii only from 1 to 25, so 40 becomes 25 and 0 becomes 1.
            blur.setRadius(Math.max(1, Math.min(MAX_RADIUS, radius)));
            blur.forEach(output);
            output.copyTo(bitmap);
        } finally {
            // Every native object made so far is released in reverse order, even when a step
            // throws, and the exception still reaches the caller.
            if (blur != null) blur.destroy();
            if (output != null) output.destroy();
            if (input != null) input.destroy();
            if (rs != null) rs.destroy();
        }
        return bitmap;
    }
}
