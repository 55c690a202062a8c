/*
 * Receives the player's button requests, each with the clicked View; MediaControllerView wires its
 * five buttons to these methods.
 */
package com.melsatra.mynetvue4.view.player;

import android.view.View;

public interface MediaControllerCallback {
    void requestTalkToggle(View view);
    void requestAudioToggle(View view);
    void requestFullScreenToggle(View v);
    void requestSnapshot(View v);
    void requestMediaRecordingToggle(View v);
}
