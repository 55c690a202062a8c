package com.melsatra.client.player;

import android.content.Context;

/**
 * Events of a camera player: recording, audio and video playback.
 */
public interface NVCameraPlayerCallback {
    void onMediaRecorderStart(boolean ok);

    void onMediaRecorderTick(long timeSeconds);

    void onMediaRecorderEnd();

    /**
     * The recording was written to videoFilePath (both null when it failed).
     */
    void onMediaRecorderCompressed(Context context, String videoFilePath);

    void onAudioPlayerStart(boolean success);

    void onAudioPlayerStop();

    void onVideoPlayerStart(boolean success);

    void onVideoPlayerStop();
}
