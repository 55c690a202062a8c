/*
 * Copies the player parameters for PTZ, 3D, thumbnails, screenshot path and time zone onto a video
 * view, returning false and setting nothing when either argument is null.
 */
package com.melsatra.mynetvue4.view.player;

import com.melsatra.client.player.VideoView;
import com.melsatra.mynetvue4.ui.player.MediaPlayerParam;

class VideoViewUtils {

    public static boolean setup(final VideoView view, final MediaPlayerParam params) {
        if(view == null || params == null)
            return false;

        view.setCanPTZ(params.canPTZ);
        view.setSupport3D(params.support3D);
        view.setThumbSize(params.thumbSize);
        view.setThumbPath(params.thumbPath);
        view.setBlurThumbPath(params.blurThumbPath);
        view.setScreenshotPath(params.screenshotPath);
        view.setTimeZone(params.timeZone);
        return true;
    }
}
