/*
 * Bitmap helpers for checking an image file, testing whether a bitmap is mostly one uniform color,
 * and writing bitmaps to disk as PNG. The save overloads funnel into the five-argument
 * save(Context, ...), optionally scaling or blurring the bitmap first and, when a context is
 * given, asking the media scanner to index the written file. Failures are logged rather than
 * thrown.
 */
package com.melsatra.client.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.common.base.Throwables;
import com.melsatra.client.media.NVMediaUtils;

import java.io.File;
import java.io.FileOutputStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BitmapUtils {
	private final static Logger LOG = LoggerFactory.getLogger(BitmapUtils.class.getSimpleName());

    /**
     * Reads only the image header, so no pixel memory is allocated; a file that decodes to a
     * non-positive width or height is invalid.
     */
    public static boolean isValidBitmap(String file, boolean deleteIfInvalid) {
        if (!FileUtils.isFileExist(file)) {
            return false;
        }
        BitmapFactory.Options bfo = new BitmapFactory.Options();
        bfo.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file, bfo);
        if (bfo.mCancel || bfo.outWidth <= 0 || bfo.outHeight <= 0) {
            if (deleteIfInvalid) {
                FileUtils.safeDelete(file);
            }
            return false;
        }
        return true;
    }

    /**
     * Samples count-1 by count-1 positions at the four corners, mirrored inward, and in a window
     * around the centre, and counts positions where all five pixels share a color. Example: count
     * 10 and zone 3 sample 81 positions and return true only when more than 9 match.
     */
    public static boolean matchZone(Bitmap bitmap, int count, int zone) {
        if (bitmap != null && count >= zone) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();

            if (width >= zone && height >= zone) {
                int matchCount = 0;
                // Offsets that centre the sampled window, e.g. width 100 and count 10 give wDX 45,
                // so x runs from 46 to 54.
                int wDX = Math.max(0, width / 2 - count / 2);
                int hDX = Math.max(0, height / 2 - count / 2);

                for (int i = 1; i < count && i < width; ++i) {
                    for (int j = 1; j < count && j < height; ++j) {
                        int color1 = bitmap.getPixel(i, j);
                        // Using height - j with j >= 1 keeps the mirrored coordinate at most
                        // height - 1.
                        int color2 = bitmap.getPixel(i, height - j);
                        int color3 = bitmap.getPixel(width - i, j);
                        int color4 = bitmap.getPixel(width - i, height - j);
                        int color5 = bitmap.getPixel(wDX + i, hDX + j);
                        if (color1 == color2
                                && color2 == color3
                                && color3 == color4
                                && color4 == color5) {
                            ++matchCount;
                        }
                    }
                }

                return matchCount > zone * zone;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    public static void save(Bitmap bitmap, String dst, int width, int height, boolean filter) {
        save(null, bitmap, dst, width, height, filter, false);
    }

    /**
     * Scales to the requested size and saves at quality 100; an empty path, null bitmap or
     * non-positive size writes nothing.
     */
    public static void save(Context context, Bitmap bitmap, String dst, int width, int height, boolean filter, boolean replace) {
        try {
            if (!TextUtils.isEmpty(dst) && bitmap != null && width > 0 && height > 0) {
                Bitmap bmpSrc = Bitmap.createScaledBitmap(bitmap, width, height, filter);
                save(context, bmpSrc, dst, replace, 100);
            }
        } catch (Exception e) {
            LOG.error("{}: {}", dst, Throwables.getStackTraceAsString(e));
        }
    }

    public static void save(Bitmap src, String dst) {
        BitmapUtils.save(src, dst, false, 100);
    }

    public static void saveBlur(Context context, Bitmap src, String dst, int quality) {
        saveBlur(context, src, dst, false, quality);
    }

    /**
     * The blurred copy is saved and the source bitmap is not recycled.
     */
    public static void saveBlur(Context context, Bitmap src, String dst, boolean replace, int quality) {
        if (context != null && src != null) {
            Bitmap bitmap = BlurUtils.blur(context, src, false);
            BitmapUtils.save(bitmap, dst, replace, quality);
        }
    }

    public static void save(Bitmap src, String dst, boolean replace, int quality) {
        save(null, src, dst, replace, quality);
    }

    /**
     * Always writes PNG, which is lossless, so quality does not change the output. An empty path
     * or null bitmap writes nothing.
     */
    public static void save(@Nullable Context context, Bitmap src, String dst, boolean replace, int quality) {
        try {
            if (!TextUtils.isEmpty(dst) && src != null) {
                File file = new File(dst);
                boolean saveToTmp = false;

                // With replace, an existing file is written as dst.tmp and renamed over dst
                // afterwards; without replace, the existing file is opened and overwritten
                // directly.
                if (file.exists() && replace) {
                    saveToTmp = true;
                    file = new File(dst + ".tmp");
                }

                FileOutputStream out = new FileOutputStream(file);
                try {
                    src.compress(Bitmap.CompressFormat.PNG, quality, out);
                    out.flush();
                } finally {
                    out.close();
                }

                if (saveToTmp) {
                    file.renameTo(new File(dst));
                }
                // Media scanning happens only after the file is fully written and closed.
                if (context != null) {
                    NVMediaUtils.scanMediaFile(context, dst);
                }
            }
        } catch (Exception e) {
            LOG.warn("{}: {}", dst, Throwables.getStackTraceAsString(e));
        }
    }
}
