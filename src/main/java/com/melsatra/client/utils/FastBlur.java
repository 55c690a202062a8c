package com.melsatra.client.utils;

import android.graphics.Bitmap;

/**
 * Blur without RenderScript: a box blur run three times per axis (close to a Gaussian), on the
 * ARGB pixels.
 */
public final class FastBlur {
    private static final int PASSES = 3;

    private FastBlur() {
    }

    /**
     * @param canReuseInBitmap true blurs the given bitmap itself when it is mutable; otherwise a
     *                         copy is blurred and returned
     * @return the blurred bitmap, or null when radius is below 1
     */
    public static Bitmap blur(Bitmap sentBitmap, int radius, boolean canReuseInBitmap) {
        if (radius < 1) {
            return null;
        }
        Bitmap bitmap = canReuseInBitmap && sentBitmap.isMutable()
                ? sentBitmap
                : sentBitmap.copy(sentBitmap.getConfig() != null ? sentBitmap.getConfig() : Bitmap.Config.ARGB_8888, true);

        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        if (w == 0 || h == 0) {
            return bitmap;
        }
        int[] pix = new int[w * h];
        int[] tmp = new int[w * h];
        bitmap.getPixels(pix, 0, w, 0, 0, w, h);
        for (int pass = 0; pass < PASSES; pass++) {
            boxBlur(pix, tmp, h, w, radius, 1, w);   // rows
            boxBlur(tmp, pix, w, h, radius, w, 1);   // columns
        }
        bitmap.setPixels(pix, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * Averages each line of src over a window of 2 * radius + 1 (edges clamped) into dst.
     *
     * @param len   pixels per line
     * @param lines number of lines
     * @param step  distance between neighbours in a line
     * @param next  distance between the starts of two lines
     */
    private static void boxBlur(int[] src, int[] dst, int lines, int len, int radius, int step, int next) {
        int window = radius * 2 + 1;
        for (int line = 0; line < lines; line++) {
            int base = line * next;
            int a = 0, r = 0, g = 0, b = 0;
            for (int i = -radius; i <= radius; i++) {
                int p = src[base + clamp(i, len) * step];
                a += p >>> 24; r += (p >> 16) & 0xff; g += (p >> 8) & 0xff; b += p & 0xff;
            }
            for (int i = 0; i < len; i++) {
                dst[base + i * step] = ((a / window) << 24) | ((r / window) << 16) | ((g / window) << 8) | (b / window);
                int out = src[base + clamp(i - radius, len) * step];
                int in = src[base + clamp(i + radius + 1, len) * step];
                a += (in >>> 24) - (out >>> 24);
                r += ((in >> 16) & 0xff) - ((out >> 16) & 0xff);
                g += ((in >> 8) & 0xff) - ((out >> 8) & 0xff);
                b += (in & 0xff) - (out & 0xff);
            }
        }
    }

    private static int clamp(int i, int len) {
        return i < 0 ? 0 : (i >= len ? len - 1 : i);
    }
}
