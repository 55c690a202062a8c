/*
 * Sink for decoded video. videoFrameUpdate passes each bitmap together with its source media
 * frame. The other methods save thumbnails, return the current image, and set PTZ ability, video
 * parameters, view size with orientation, and the touch controller.
 */
package com.melsatra.client.player;

import android.graphics.Bitmap;

import com.melsatra.client.gesture.MotionEventHandler;
import com.melsatra.clientj.camera.control.pojo.media.NVCameraMediaFrame;
import com.melsatra.clientj.camera.control.pojo.media.params.NVCameraChannelParamVideo;

public interface VideoFrameCallbackInterf {
    void videoFrameUpdate(Bitmap frame, NVCameraMediaFrame mediaFrame);
    void saveThumb(Bitmap bitmap);
    Bitmap getVideoImage();
    void release();
    void setCanPTZ(boolean canPTZ);
    void setParamVideo(NVCameraChannelParamVideo paramVideo);
    void resizeView(int width, int height, boolean isLandscape);
    void setMotionEventController(MotionEventHandler.MotionEventController motionEventController);
}
