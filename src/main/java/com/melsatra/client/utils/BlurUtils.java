/*
 * Blurs a bitmap by first drawing it into a smaller ARGB_8888 copy and then blurring that copy. It
 * prefers the RSBlur path on API 17 and later and falls back to FastBlur when that throws or on
 * older releases. The result keeps the reduced size and is not scaled back up.
 */
package com.melsatra.client.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.renderscript.RSRuntimeException;

public class BlurUtils {
    private static final int DEFAULT_DOWN_SAMPLING = 1;
    private static final int MAX_RADIUS = 25;

    public static Bitmap blur(Context context, Bitmap srcBitmap, boolean recycleSrc) {
        return blur(context, srcBitmap, MAX_RADIUS, recycleSrc);
    }

    public static Bitmap blur(Context context, Bitmap srcBitmap, int radius, boolean recycleSrc) {
        return blur(context, srcBitmap, radius, DEFAULT_DOWN_SAMPLING, recycleSrc);
    }

    public static Bitmap blur(Context context, Bitmap srcBitmap, int radius, int downSampling, boolean recycleSrc) {
        //将图片缩小
        Bitmap bitmap = Bitmap.createBitmap(srcBitmap.getWidth() / downSampling, srcBitmap.getHeight() / downSampling, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Scaling the canvas by 1/downSampling makes the full source fit the smaller bitmap.
        canvas.scale(1 / (float) downSampling, 1 / (float) downSampling);
        Paint paint = new Paint();
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(srcBitmap, 0, 0, paint);

        Bitmap result;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                result = RSBlur.blur(context, bitmap, radius);
            } catch (RSRuntimeException RE) {
                result = FastBlur.blur(bitmap, radius, true);
            }
        } else {
            result = FastBlur.blur(bitmap, radius, true);
        }
        // Recycling happens only after the source has been drawn into the copy, so the caller's
        // bitmap may be released here.
        if (recycleSrc) srcBitmap.recycle();
        return result;
    }

}
