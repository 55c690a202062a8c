/*
 * Receives each decoded video bitmap with its source frame, plus recording-time ticks in seconds.
 */
package com.melsatra.client.media.video;

import android.graphics.Bitmap;

import com.melsatra.clientj.camera.control.pojo.media.NVCameraMediaFrame;

public interface NVVideoHandlerCallback {
    void onVideoDecoded(Bitmap bitmap, NVCameraMediaFrame frame);
    void onMediaRecorderTick(long seconds);
}
