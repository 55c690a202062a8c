/*
 * Static helpers that hand local media files to Android: a media-scanner broadcast for one file, a
 * MediaScannerConnection scan, and an ACTION_VIEW intent that opens a file in another app. Each
 * call does nothing when the context is null or the path is empty.
 */
package com.melsatra.client.media;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@SuppressWarnings("unused")
public class NVMediaUtils {
	
	private static final Logger LOG = LoggerFactory.getLogger(NVMediaUtils.class.getSimpleName());
	
	public static void scanMediaFile(final Context context, final String thumbPath) {
	    if (null != context && !TextUtils.isEmpty(thumbPath)) {
            // Posting to the main looper lets callers use this from any thread; the broadcast is
            // sent later on the main thread, not before this method returns.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    File imFile       = new File(thumbPath);
                    scanIntent.setData(Uri.fromFile(imFile));
                    context.sendBroadcast(scanIntent);
                }
            });
        }
	}
	
	public static void scanMediaDir(Context context, String path) {
		if (null != context && !TextUtils.isEmpty(path)) {
			// A null MIME-type array lets the scanner infer the type; the callback only logs the
			// scanned path.
			MediaScannerConnection.scanFile(context, new String[]{path}, null, new MediaScannerConnection.OnScanCompletedListener() {
				@Override
				public void onScanCompleted(String path, Uri uri) {
					LOG.debug("path={}", path);
				}
			});
		}
	}
	
	public static void displayMediaFile(final Context context, final String file) {
		if (null != context && !TextUtils.isEmpty(file)) {
			// startActivity also runs on the main thread, after this method returns.
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					Intent intent = new Intent(Intent.ACTION_VIEW);
					// Files whose extension is in neither list keep an empty MIME type.
					String typeName = "";
					if (file.endsWith(".jpeg") || file.endsWith(".jpg") || file.endsWith(".png")) {
						typeName = "image/*";
					}
					else if (file.endsWith(".mp4") || file.endsWith(".avi") || file.endsWith(".m4a") || file.endsWith(".ts")) {
						typeName = "video/*";
					}
					// Builds a file-scheme URI straight from the given path string.
					intent.setDataAndType(new Uri.Builder().scheme("file").path(file).build(), typeName);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
					context.startActivity(intent);
				}
			});
		}
	}
}
