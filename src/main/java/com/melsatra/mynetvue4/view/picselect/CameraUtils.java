/*
 * Writes images to storage and decodes them back at a reduced size. Bitmaps become JPEG bytes that
 * are written under a directory that defaults to NVAppConfig.HEAD. The path written is returned,
 * or an empty string on failure. For display, decodeBitmap first reads only the image bounds to
 * pick a sample size, then decodes the downsampled bitmap that setImageView shows.
 */
package com.melsatra.mynetvue4.view.picselect;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.melsatra.client.application.NVAppConfig;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CameraUtils {

    public static Logger                mLog = LoggerFactory.getLogger(CameraUtils.class.getSimpleName());

    /**
     * The second argument is used as the file name, not as a directory. An empty directory is
     * passed on, so the file lands in NVAppConfig.HEAD. Returns an empty string for a null bitmap
     * or name.
     */
    public static String saveFile(Context context, String path, Bitmap bmp) {
        if( (bmp == null) || (path == null) ) return "";
        return saveFile(context, "", path, bmp);

    }

    public static String saveFile(Context context, String path,String fileName, Bitmap bitmap) {
        return saveFile(context, path, fileName, bitmapToBytes(bitmap));
    }

    public static byte[] bitmapToBytes(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // Quality 100 is the highest JPEG setting. The bytes are JPEG whatever extension the
        // target file name has.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        return stream.toByteArray();
    }

    public static String saveFile(Context context, String path, String fileName, byte[] b) {
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyyMMdd",
                Locale.CHINA);
        String strDate = sDateFormat.format(new Date());

        FileOutputStream fos = null;
        String filename = "";
        try {

            // A null or blank directory falls back to NVAppConfig.HEAD, which is created along
            // with its parents if absent.
            if ((path == null) || (path.trim().length() == 0)) {
                path = NVAppConfig.HEAD;
            }

            File fileDir = new File(path);
            if (!fileDir.exists()) {
                fileDir.mkdirs();
            }

            File file = new File(path, "" + fileName);
            filename = file.getPath();
            fos = new FileOutputStream(file);
            fos.write(b);
            return filename;
        } catch (Exception e) {
            filename = "";
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    // A return inside finally replaces the earlier return, so a failed close
                    // yields an empty string even after a successful write.
                    return "";
                }
            }
        }
        return filename;
    }

    public static void setImageView(String path, ImageView v, Context context) {
        if( (path == null) ) return;
        File file = new File(path);
        if( !file.exists() ) return;
        // Decodes at a sample size aimed at about 200 by 200 pixels. A null path, a missing file
        // or a failed decode leaves the view unchanged.
        Bitmap bmpCut = decodeBitmap(path, 200, 200);
        if( bmpCut == null ) return;
        v.setImageBitmap(bmpCut);
    }

    public static Bitmap decodeBitmap(String path, int height, int width) {
        BitmapFactory.Options op = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile only fills outWidth and outHeight, so the size
        // is known without loading pixels.
        op.inJustDecodeBounds = true;
        Bitmap bmp = BitmapFactory.decodeFile(path, op);
        float iWidth = op.outWidth;
        float iHeight = op.outHeight;
        int scale = 1;
        // The longer side decides the ratio, truncated toward zero. An 800 wide, 1000 tall image
        // with a 200 by 200 target gives 1000 / 200 = 5.
        if (iHeight > iWidth)
            scale = (int) (iHeight / height);
        else {
            scale = (int) (iWidth / width);
        }

        // An image smaller than the target gives a ratio of zero, which is not a usable sample
        // size, so it is raised to 1.
        if (scale <= 0) {
            scale = 1;
        }
        mLog.info("image decode: width:" + iWidth + "image height:" + iHeight + " scale:" + scale
                + " height: " + height + " width: " + width);
        op.inSampleSize = scale;
        op.inJustDecodeBounds = false;
        op.inPreferredConfig = Bitmap.Config.ARGB_8888;
        op.inPurgeable = true;
        op.inInputShareable = true;
        bmp = BitmapFactory.decodeFile(path, op);
        return bmp;
    }
}
