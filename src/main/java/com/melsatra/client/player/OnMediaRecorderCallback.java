/*
 * Callbacks for a recording: start with an audio flag, elapsed-time ticks, end, and the compressed
 * file's path.
 */
package com.melsatra.client.player;

import android.content.Context;

public interface OnMediaRecorderCallback {
    void onMediaRecorderStart(boolean hasAudio);
    void onMediaRecorderTick(long elapsedTime);
    void onMediaRecorderEnd();
    void onMediaRecorderCompressed(Context context, String path);
}
